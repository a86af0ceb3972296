/*
 * Common view of API objects: universes, per-language translation, and name.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

public interface PellatroObject {
    List<Universe> getUniverses();
    ObjectTranslation getTranslation(String language);
    String getName();
}
