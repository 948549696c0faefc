package app.typeinfo;

/** A type of the type model that TypeOperations works on. */
public interface e_2 {
}
