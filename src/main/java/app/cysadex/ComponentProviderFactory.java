/*
 * Builds split-install objects from four suppliers, choosing what to build by mode. Mode 0
 * assembles a SplitInstallService from a context, request source, state store and config. Every
 * other mode assembles a SplitInstallTaskFactory, resolving two suppliers immediately and wrapping
 * the other two with DeferredValues.memoize. The Context-based constructor fixes mode at 2, so the
 * shared instance from getInstance always takes the task-factory branch.
 */
package app.cysadex;

import android.content.Context;

import app.components.PrimaryComponent;
import app.components.QuaternaryComponent;
import app.components.SecondaryComponent;
import app.components.TertiaryComponent;
import app.config.ComponentConfig;
import app.internal.DeferredValue;
import app.internal.DeferredValues;
import app.internal.InstanceSupplier;

public final class ComponentProviderFactory implements InstanceSupplier {
    /**
     * Declared as Object so both constructors can store their own types; get() casts each one back
     * to what its branch needs.
     */
    public Object primaryProvider;
    public Object secondaryProvider;
    public Object tertiaryProvider;
    public Object quaternaryProvider;
    // 0 builds a SplitInstallService, any other value a SplitInstallTaskFactory
    public final int mode;
    public static ComponentProviderFactory instance;

    public ComponentProviderFactory(InstanceSupplier primaryProvider, InstanceSupplier secondaryProvider, InstanceSupplier tertiaryProvider, InstanceSupplier quaternaryProvider, int mode) {
        this.mode = mode;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
        this.quaternaryProvider = quaternaryProvider;
    }

    /**
     * The four components are cast to InstanceSupplier in get(), so each one must implement it or
     * get() throws ClassCastException. They all receive the application context rather than the
     * caller's context.
     */
    public ComponentProviderFactory(Context context, ComponentConfig config) {
        this.mode = 2;
        Context appContext = context.getApplicationContext();
        primaryProvider = new PrimaryComponent(appContext, config);
        secondaryProvider = new SecondaryComponent(appContext, config);
        tertiaryProvider = new TertiaryComponent(appContext, config);
        quaternaryProvider = new QuaternaryComponent(appContext, config);
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0: {
                // In mode 0 the primary provider must also be an ApplicationContextProvider, since
                // only its context() is used, not its get().
                Context context = ((ApplicationContextProvider) (InstanceSupplier) primaryProvider).context();
                Object requestSource = ((InstanceSupplier) secondaryProvider).get();
                Object chunkStore = ((InstanceSupplier) tertiaryProvider).get();
                Object config = ((InstanceSupplier) quaternaryProvider).get();
                return new SplitInstallService(context, (SplitRequestSource) requestSource, (SplitStateStore) chunkStore, (SplitConfig) config);
            }
            default: {
                Object requestSource = ((InstanceSupplier) primaryProvider).get();
                // The download service and the queue are handed over as DeferredValue wrappers
                // instead of being obtained here with get(), unlike the request source and the
                // chunk store.
                DeferredValue downloadService = DeferredValues.memoize((InstanceSupplier) secondaryProvider);
                Object chunkDownloader = ((InstanceSupplier) tertiaryProvider).get();
                DeferredValue queue = DeferredValues.memoize((InstanceSupplier) quaternaryProvider);
                return new SplitInstallTaskFactory((SplitRequestSource) requestSource, downloadService, (SplitChunkStore) chunkDownloader, queue);
            }
        }
    }

    /**
     * Synchronized lazy singleton: the first call creates the instance, and later calls return
     * that same instance and ignore their context and config.
     */
    public static synchronized ComponentProviderFactory getInstance(Context context, ComponentConfig config) {
        if (instance == null) {
            instance = new ComponentProviderFactory(context, config);
        }
        return instance;
    }
}
