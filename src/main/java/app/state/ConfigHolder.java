/*
 * Holds one shared Analytics tracker, created when the class is loaded.
 */
package app.state;

import app.analytics.Analytics;

public final class ConfigHolder {
    public static Analytics tracker = new Analytics();

}
