/*
 * Holds one static conversion from kotlin-reflect's Variance enum into this package's Variance,
 * called with the constant as its extension receiver.
 */
package app.typeinfo;

public abstract class VarianceMapperKt {
    
    /**
     * Maps the three kotlin-reflect Variance constants one to one onto Variance. Any other constant
     * throws NoWhenBranchMatchedException.
     */
    public static final Variance toProjection(kotlin.reflect.jvm.internal.impl.types.Variance $this$toProjection) {
        // Rejects a null receiver up front, since the switch on an enum would otherwise fail on
        // null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$toProjection, "<this>");
        Variance variance;
        switch ($this$toProjection) {
            case INVARIANT:
                // Example: INVARIANT becomes INV, whose toString is empty.
                variance = Variance.INV;
                break;
            case IN_VARIANCE:
                variance = Variance.IN;
                break;
            case OUT_VARIANCE:
                variance = Variance.OUT;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return variance;
    }
}
