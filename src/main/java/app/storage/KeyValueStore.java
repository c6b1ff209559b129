package app.storage;

import com.bravevik.app.utils.AutoUpdateManager;

/**
 * A key-value store interface.
 *
 */
public interface KeyValueStore {
    /**
     * Stores the data under the given key.
     *
     * @param key the key
     * @param data the data
     */
    void put(String key, AutoUpdateManager data);

    /**
     * Retrieves the data.
     *
     * @param key the key
     * @return the stored data
     */
    AutoUpdateManager get(String key);
}
