/*
 * Immutable value pairing a nonzero int camera state type with an optional error. Equality and
 * hashing go through CameraStateHelper for the type and through the error's own equals and
 * hashCode, and any CameraState is accepted as the other side of equals.
 */
package app.dispatch4;

import graphics.CameraStateHelper;
import app.platform.DebugLog;

public final class CameraStateImpl extends CameraState {
    public final int type;

    public final CameraState.CameraStateError error;

    /**
     * A zero type is rejected with NullPointerException; error may be null.
     */
    public CameraStateImpl(int i, CameraStateErrorCode error) {
        if (i != 0) {
            this.type = i;
            this.error = error;
        } else {
            throw new NullPointerException("Null type");
        }
    }


    @Override
    public final CameraState.CameraStateError getError() {
        return this.error;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Other CameraState implementations compare equal when getType and getError match.
        if (!(obj instanceof CameraState)) {
            return false;
        }
        CameraState cameraState = (CameraState) obj;
        if (!CameraStateHelper.typesEqual(this.type, cameraState.getType())) {
            return false;
        }
        CameraState.CameraStateError error = this.error;
        CameraState.CameraStateError error2 = cameraState.getError();
        // Two null errors are equal; one null error against a non-null one is not.
        return error == null ? error2 == null : error.equals(error2);
    }

    @Override
    public final int hashCode() {
        // Type hash h becomes (h ^ 1000003) * 1000003, then is XORed with the error's hash, or
        // with 0 when error is null.
        int b = (CameraStateHelper.typeHash(this.type) ^ 1000003) * 1000003;
        CameraState.CameraStateError error = this.error;
        return b ^ (error == null ? 0 : error.hashCode());
    }

    @Override
    public final String toString() {
        return "CameraState{type=" + DebugLog.typeName(this.type) + ", error=" + this.error + "}";
    }
}
