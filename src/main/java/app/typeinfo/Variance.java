/*
 * Three variance kinds whose toString returns the keyword label, empty for INV.
 */
package app.typeinfo;

public enum Variance {
    IN("in"), OUT("out"),
    INV("");
    
    private final String label;
    
    Variance(String label) {
        this.label = label;
    }
    
    public String toString() {
        return this.label;
    }
}
