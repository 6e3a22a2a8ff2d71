/*
 * Keeps a ClientConfig factory and an initially empty map of ClientHolder objects keyed by string;
 * the Context argument is not kept.
 */
package app.registry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import client.ClientHolder;
import config.ClientConfig;
import factory.Factory;

public class ProviderRegistry {

    public final Factory<ClientConfig> factory;
    public final Map<String, ClientHolder> clients = new HashMap<>();

    public ProviderRegistry(Context context, Factory<ClientConfig> factory) {
        this.factory = factory;
    }

}
