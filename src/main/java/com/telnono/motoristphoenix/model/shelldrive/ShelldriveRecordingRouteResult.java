package com.telnono.motoristphoenix.model.shelldrive;

/**
 * An object used to hold the information of a recording route and a recording result.
 */
public class ShelldriveRecordingRouteResult {
    /**
     * Classification of a finished recording, paired with the route it refers to. Both parts can
     * be replaced after construction.
     */
    public enum Result {
        VALID,
        TOO_SHORT,
        CHEAT
    }

    private Result result;
    private ShelldriveRoute route;

    public ShelldriveRecordingRouteResult(Result result, ShelldriveRoute route) {
        setResult(result);
        setRoute(route);
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public ShelldriveRoute getRoute() {
        return route;
    }

    public void setRoute(ShelldriveRoute route) {
        this.route = route;
    }
}
