package app.ui2;

import app.keys.ResourceKey;

/**
 * Wraps a resource id. equals is not overridden, so two keys match only when they are the same
 * instance.
 */
public final class ResourceIdKey implements ResourceKey {
    public final int resId;

    public ResourceIdKey(int resId) {
        this.resId = resId;
    }
}
