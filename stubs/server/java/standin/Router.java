package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes "VERB path/{param}/…" to handlers; paths match with or without their leading and trailing slash.
 * Routes are tried in the order they were added; a handler that returns null declines the request and
 * the next matching route is tried (so parts can share a path, e.g. the order detail each product reads).
 */
public final class Router {
    public interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(trim(path));
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(trim(path).substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(trim(path).substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    Reply dispatch(Request request) {
        String path = trim(request.path);
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(request.method) && m.matches()) {
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    params.put(route.names.get(i), m.group(i + 1));
                }
                request.pathParams = params;
                Reply reply = route.handler.handle(request);
                if (reply != null) return reply;
            }
        }
        return Reply.error(404, "no such endpoint: " + request.method + " " + request.path);
    }

    private static String trim(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
}
