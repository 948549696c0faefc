/*
 * A raw ArrayList that also serves as a TypeArgumentListMarker. Each Object-typed lookup and
 * removal, and size, is final and forwards to a typed counterpart that reaches ArrayList through
 * super.
 */
package app.typeinfo;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;

/**
 * An ArrayList whose lookups and removals only accept TypeArgumentMarker elements. Any other object is never
 * found or removed.
 */
public final class TypeProjectionList extends ArrayList implements TypeArgumentListMarker {
    
    public TypeProjectionList(int capacity) {
        super(capacity);
    }
    
    /**
     * null fails the instanceof test, so contains(null) is false even if add stored a null,
     * because the raw add accepts any object.
     */
    public final boolean contains(Object o) {
        if (o instanceof TypeArgumentMarker) {
            return containsType((TypeArgumentMarker) o);
        }
        return false;
    }
    
    public boolean containsType(TypeArgumentMarker projection) {
        // This must call super.contains, because calling contains here would route back through
        // this method and recurse without end.
        return super.contains(projection);
    }
    
    public final int indexOf(Object o) {
        if (o instanceof TypeArgumentMarker) {
            return indexOfType((TypeArgumentMarker) o);
        }
        // -1 matches ArrayList's not-found result, so callers see non-markers as absent.
        return -1;
    }
    
    public int getSize() {
        return super.size();
    }
    
    public final int lastIndexOf(Object o) {
        if (o instanceof TypeArgumentMarker) {
            return lastIndexOfType((TypeArgumentMarker) o);
        }
        return -1;
    }
    
    public int indexOfType(TypeArgumentMarker projection) {
        return super.indexOf(projection);
    }
    
    public int lastIndexOfType(TypeArgumentMarker projection) {
        return super.lastIndexOf(projection);
    }
    
    public boolean removeType(TypeArgumentMarker projection) {
        // projection is typed as an object, so this picks ArrayList.remove(Object), not the index
        // overload remove(int).
        return super.remove(projection);
    }
    
    public final boolean remove(Object o) {
        if (o instanceof TypeArgumentMarker) {
            return removeType((TypeArgumentMarker) o);
        }
        return false;
    }
    
    public final int size() {
        return getSize();
    }
}
