package m0.a.a;

public final class IntState extends j0.r.b_2<Integer> {
   public final Object owner;
   public final c source;

   /**
    * defValue goes straight to the superclass; owner and source are only stored here.
    */
   public IntState(Object owner, Object defValue, c source) {
      super(defValue);
      this.owner = owner;
      this.source = source;
   }
}
