/*
 * Immutable value holding the provisioning version, url, token and name, with equality over all
 * four fields. Instances are built from the deserializer's presence mask, which supplies 1 for a
 * missing version and an empty string for any missing text field.
 */
package app.protocol;

import kotlinx.serialization.KSerializer;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;

public final class Provisioning {
    public static final Companion Companion = new Companion();
    public static final Json json = Json.Default;
    public final String name;
    public final String token;
    public final String url;
    public final int version;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Provisioning)) {
            return false;
        }
        Provisioning provisioning = (Provisioning) obj;
        if (this.version != provisioning.version || !Intrinsics.areEqual(this.url, provisioning.url) || !Intrinsics.areEqual(this.token, provisioning.token) || !Intrinsics.areEqual(this.name, provisioning.name)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Version, url and token are mixed with multiplier 31 and the name's hash is added. This
        // uses the same four fields equals compares, so equal instances hash alike.
        return this.name.hashCode() + HashUtils.combine(HashUtils.combine(Integer.hashCode(this.version) * 31, 31, this.url), 31, this.token);
    }

    public final String toString() {
        return "Provisioning(v=" + this.version + ", url=" + this.url + ", token=" + this.token + ", name=" + this.name + ")";
    }

    // Each bit of presentFields marks a field that was read; missing fields take their defaults.
    public Provisioning(int presentFields, int version, String url, String token, String name) {
        // Example: presentFields 3 keeps version and url and sets token and name to "".
        this.version = (presentFields & 1) == 0 ? 1 : version;
        if ((presentFields & 2) == 0) {
            this.url = "";
        } else {
            this.url = url;
        }
        if ((presentFields & 4) == 0) {
            this.token = "";
        } else {
            this.token = token;
        }
        if ((presentFields & 8) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
    }

    public static KSerializer<Provisioning> serializer() {
        return ProvisioningSerializer.INSTANCE;
    }

    /** The Kotlin-style companion: Companion.serializer(). */
    public static final class Companion {
        public final KSerializer<Provisioning> serializer() {
            return ProvisioningSerializer.INSTANCE;
        }
    }
}
