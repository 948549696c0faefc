package app.typeinfo;

import n6.t1_2;

public abstract class VarianceMapperKt {
    
    /**
     * Maps the three t1_2 constants one to one onto Variance. Any other constant throws t3.m_2.
     */
    public static final Variance toProjection(t1_2 $this$toProjection) {
        h4.k_2.e($this$toProjection, "<this>");
        Variance variance;
        switch ($this$toProjection) {
            case INVARIANT:
                variance = Variance.INV;
                break;
            case IN_VARIANCE:
                variance = Variance.IN;
                break;
            case OUT_VARIANCE:
                variance = Variance.OUT;
                break;
            default:
                throw new t3.m_2();
        }
        return variance;
    }
}
