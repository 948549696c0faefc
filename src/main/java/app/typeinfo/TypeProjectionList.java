package app.typeinfo;

import java.util.ArrayList;

/**
 * An ArrayList whose lookups and removals only accept m_2 elements. Any other object is never
 * found or removed.
 */
public final class TypeProjectionList extends ArrayList implements l_2 {
    
    public TypeProjectionList(int capacity) {
        super(capacity);
    }
    
    public final boolean contains(Object o) {
        // Other types return false without reaching ArrayList's equals-based search.
        if (o instanceof m_2) {
            return containsType((m_2) o);
        }
        return false;
    }
    
    public boolean containsType(m_2 projection) {
        return super.contains(projection);
    }
    
    public final int indexOf(Object o) {
        if (o instanceof m_2) {
            return indexOfType((m_2) o);
        }
        // -1 keeps ArrayList's not-found value for foreign types.
        return -1;
    }
    
    public int getSize() {
        return super.size();
    }
    
    public final int lastIndexOf(Object o) {
        if (o instanceof m_2) {
            return lastIndexOfType((m_2) o);
        }
        return -1;
    }
    
    public int indexOfType(m_2 projection) {
        return super.indexOf(projection);
    }
    
    public int lastIndexOfType(m_2 projection) {
        return super.lastIndexOf(projection);
    }
    
    public boolean removeType(m_2 projection) {
        return super.remove(projection);
    }
    
    public final boolean remove(Object o) {
        // Removal by object only; foreign types leave the list unchanged.
        if (o instanceof m_2) {
            return removeType((m_2) o);
        }
        return false;
    }
    
    public final int size() {
        return getSize();
    }
}
