package app.typeinfo;

/** The type model's raw flexible type; kotlin-reflect 2.1.21, which the build uses, has no such marker. */
public interface RawTypeMarker {
}
