package app.map.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Superclass for all annotations which can be added on the map.
 */
@Deprecated
public abstract class Annotation implements Comparable<Annotation> {

    /**
     * Starts at -1 so an annotation with no id assigned yet can be told apart from one holding a
     * real id of zero or more.
     */
    private long annotationId = -1;
    protected MapboxMap map;

    protected Annotation() {
    }

    /**
     * Compares two annotation id's
     *
     * @param another Annotation to compare the current annotation to
     * @return integer value representing the comparison result
     */
    @Override
    public int compareTo(Annotation another) {
        // Sorts in descending id order: a larger id sorts first, so an id of 5 comes before an id
        // of 3.
        if (annotationId < another.getAnnotationId()) {
            return 1;
        }
        if (annotationId > another.getAnnotationId()) {
            return -1;
        }
        return 0;
    }

    /**
     * Get the current id of the annotation.
     *
     * @return the annotation id
     */
    public long getAnnotationId() {
        return annotationId;
    }

    protected MapboxMap getMap() {
        return map;
    }

    /**
     * Sets the annotation id.
     *
     * @param annotationId the annotation id
     */
    public void setAnnotationId(long annotationId) {
        this.annotationId = annotationId;
    }

    /**
     * Equality rests on the id alone, so two distinct annotations that both still hold -1 compare
     * equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof Annotation)) {
            return false;
        }

        Annotation annotation = (Annotation) object;
        return annotationId == annotation.getAnnotationId();
    }

    /**
     * Set the MapboxMap that contains the annotation.
     *
     * @param map MapboxMap which maintains the annotation
     */
    public void setMap(MapboxMap map) {
        this.map = map;
    }

    public void setListener(MapView listener) {
        // no-op here; subclasses may override
    }

    /**
     * Folds the high 32 bits into the low 32 bits, as Long.hashCode does, so objects that are
     * equal by id share a hash.
     */
    @Override
    public int hashCode() {
        return (int) (getAnnotationId() ^ (getAnnotationId() >>> 32));
    }
}
