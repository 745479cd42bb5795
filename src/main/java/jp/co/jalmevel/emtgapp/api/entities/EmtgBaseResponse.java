/*
 * Gives every list entry the cached flag that ListCache.addAllCached sets.
 */
package jp.co.jalmevel.emtgapp.api.entities;

/**
 * Base of the list entries. myCached marks an entry already put in the list cache; it is the
 * app's own mark and not part of the JSON.
 */
public class EmtgBaseResponse {

    /**
     * transient keeps the flag out of serialization, so the flag starts false on every parsed
     * entry.
     */
    private transient boolean myCached;

    public boolean isMyCached() {
        return myCached;
    }

    public void setMyCached(boolean myCached) {
        this.myCached = myCached;
    }
}
