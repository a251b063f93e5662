package co.belrario.play.global.enums;

/** How a link of a deep link's "type" parameter opens: in the browser or in the app's web view. */
public enum LinkOpenType {
    BROWSER,
    WEBVIEW
}
