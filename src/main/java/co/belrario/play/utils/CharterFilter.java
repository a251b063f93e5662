/*
 * Decides whether a passenger type may take a flight type. While the filter is off everything is
 * allowed. While it is on, only an exact, case-sensitive "Infant" on a flight whose type equals
 * the Persian charter label is refused.
 */
package co.belrario.play.utils;

public class CharterFilter
{
    private static boolean enabled;
    private static boolean charterDefault = true;


    public static boolean getEnabled() {
        return enabled;
    }

    // Infants are not allowed on charter flights while the filter is enabled.
    public static boolean isAllowedForPassenger(String passengerType, String flightType)
    {
        if(!getEnabled())
        {
            return true;
        }
        if(flightType.equals("چارتر"))
        {
            if(passengerType.equals("Infant"))
            {
                return false;
            }
            else
                return true;
        }
        else
        {
            return true;
        }
    }
}
