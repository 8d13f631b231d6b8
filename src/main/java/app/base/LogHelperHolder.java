/*
 * Abstract singleton holder typed to HeldValue, adding no members of its own.
 */
package app.base;

import app.common.SingletonHolder;

public abstract class LogHelperHolder extends SingletonHolder<HeldValue> {

}
