// Stand-in for the Metrix SDK's currency enum (ir.metrix.sdk, not served): the value the app uses.
package ir.metrix.sdk;

public enum MetrixCurrency {
    IRR
}
