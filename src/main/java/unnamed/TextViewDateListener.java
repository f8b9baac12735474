package unnamed;

import android.widget.TextView;

public final class TextViewDateListener extends j0.q.c.k implements j0.q.b.l {
   public final int kind;
   public final Object owner;

   @Override
   public final Object g(Object value) {
      // Kind 0 switches the owner to YEAR_LIST and kind 1 to CALENDAR; the TextView is cast and
      // passed to j0.q.c.j.f, otherwise unused.
      switch(this.kind) {
         case 0:
            j0.q.c.j.f((TextView)value, "it");
            ((b.a.b.a.a)this.owner).a(b.a.b.a.a.c.YEAR_LIST);
            break;
         case 1:
            j0.q.c.j.f((TextView)value, "it");
            ((b.a.b.a.a)this.owner).a(b.a.b.a.a.c.CALENDAR);
            break;
         default:
            throw null;
      }

      return j0.m.a;
   }

   public TextViewDateListener(int kind, Object owner) {
      super(1);
      this.kind = kind;
      this.owner = owner;
   }
}
