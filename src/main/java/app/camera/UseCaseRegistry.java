/*
 * Tracks use cases for one camera id in an insertion-ordered map from string key to AttachState,
 * which pairs a SessionConfig and a UseCaseConfig with separate active and attached flags. The
 * three query methods walk that map in insertion order and collect only entries whose isActive
 * flag is set, building either a SessionConfig.ValidatingBuilder or read-only collections.
 * markInactive and updateUseCase act only on keys already present and neither adds entries, so a
 * key must be put into attachedUseCases before either has any effect.
 */
package app.camera;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import androidx.camera.core.Logger;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;

public final class UseCaseRegistry {
    /**
     * The map is public, so entries can be added from outside this class; LinkedHashMap makes
     * every query follow insertion order.
     */
    public final LinkedHashMap attachedUseCases = new LinkedHashMap();
    public final String cameraId;

    public UseCaseRegistry(String cameraId) {
        this.cameraId = cameraId;
    }

   
    /**
     * Adds each active SessionConfig to a new ValidatingBuilder in insertion order and logs the
     * added keys with cameraId; entries that are attached but not active are skipped.
     */
    public SessionConfig.ValidatingBuilder buildSessionConfig() {
        SessionConfig.ValidatingBuilder sessionConfigBuilder = new SessionConfig.ValidatingBuilder();
        ArrayList allUseCases = new ArrayList();

        for (Map.Entry entry : (Set<Map.Entry>) this.attachedUseCases.entrySet()) {
            AttachState attachState = (AttachState) entry.getValue();

            if (attachState.isActive) {
                sessionConfigBuilder.add(attachState.useCase);
                allUseCases.add((String) entry.getKey());
            }
        }
        Logger.d("UseCaseAttachState", "All use case: " + allUseCases + " for camera: " + this.cameraId);
        return sessionConfigBuilder;
    }

   
    /**
     * Returns a read-only view over a freshly built list, so later map changes do not show in it
     * and callers cannot modify it.
     */
    public Collection<SessionConfig> getActiveUseCases() {
        ArrayList useCases = new ArrayList();

        for (Map.Entry entry : (Set<Map.Entry>) this.attachedUseCases.entrySet() ) {
            if (((AttachState) entry.getValue()).isActive) {
                useCases.add(((AttachState) entry.getValue()).useCase);
            }
        }

        return Collections.unmodifiableCollection(useCases);
    }

   
    /**
     * Same filter as getActiveUseCases, collecting the UseCaseConfig half of each active entry.
     */
    public Collection<UseCaseConfig<?>> getActiveUseCaseConfigs() {
        ArrayList useCaseConfigs = new ArrayList();

        for (Map.Entry entry : (Set<Map.Entry>) this.attachedUseCases.entrySet()) {
            if (((AttachState) entry.getValue()).isActive) {
                useCaseConfigs.add(((AttachState) entry.getValue()).useCaseConfig);
            }
        }

        return Collections.unmodifiableCollection(useCaseConfigs);
    }

    /**
     * Clears the attached flag of the entry under the given key and removes the entry
     * if it is not active either.
     *
     * @param key the key of the entry
     */
    public void markInactive(String key) {
        LinkedHashMap attachedUseCases = this.attachedUseCases;

        if (!attachedUseCases.containsKey(key)) {
            return;
        }

        // The entry survives while isActive is true: one with active and attached both true stays
        // in place with attached now false, while one with active false is removed.
        AttachState tempAuCTemp = (AttachState) attachedUseCases.get(key);
        tempAuCTemp.isAttached = false;
        if (!tempAuCTemp.isActive) {
            attachedUseCases.remove(key);
        }
    }

    /**
     * Updates the {@link SessionConfig} and {@link UseCaseConfig}.
     *
     * <p>If the key is not registered, this method does nothing. This method does not
     * change {@link AttachState#isActive} or {@link AttachState#isAttached}.
     *
     * @param key           the key of the entry
     * @param useCase       a {@link SessionConfig}
     * @param useCaseConfig a {@link UseCaseConfig}
     */
    public void updateUseCase(String key, SessionConfig useCase,
            UseCaseConfig<?> useCaseConfig) {
        LinkedHashMap attachedUseCases = this.attachedUseCases;

        if (!attachedUseCases.containsKey(key)) {
            return;
        }

        // A new AttachState is needed because useCase and useCaseConfig are final; putting it
        // under the existing key keeps the entry's original position in the LinkedHashMap.
        AttachState attachState = new AttachState(useCase, useCaseConfig);
        AttachState attacstate1 = (AttachState) attachedUseCases.get(key);
        attachState.isActive = attacstate1.isActive;
        attachState.isAttached = attacstate1.isAttached;
        attachedUseCases.put(key, attachState);
    }
    /**
     * Both flags start false, and only isActive decides whether an entry appears in the query
     * results.
     */
    public static final class AttachState {

        public final SessionConfig useCase;
        public final UseCaseConfig<?> useCaseConfig;
        public boolean isActive = false;
        public boolean isAttached = false;
        public AttachState(SessionConfig useCase,
                UseCaseConfig<?> useCaseConfig) {
            this.useCase = useCase;
            this.useCaseConfig = useCaseConfig;
        }
    }
}
