/*
 * Supplies the client factory for the phone auth API: buildClient checks the options type, then
 * constructs a zzw from the context, looper, settings and both connection listeners.
 */
package auth.phone;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth_api_phone.zzw;

import api.ApiDefinition;

import common.ClientConfig;

import connection.ConnectedListener;
import connection.ConnectionFailedListener;

public final class PhoneClientBuilder extends ApiDefinition.ClientFactory {
  @Override // api.ApiDefinition.ClientFactory
  public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientConfig clientSettings, Object options, ConnectedListener connectedListener, ConnectionFailedListener connectionFailedListener) {
    // Options must be null or an ApiDefinition.Options.Empty; anything else throws
    // ClassCastException here.
    ApiDefinition.Options.Empty phoneOptions = (ApiDefinition.Options.Empty) options;
    return new zzw(context, looper, clientSettings, connectedListener, connectionFailedListener);
  }
}
