package unnamed;

public class UnitBase {
   protected final ArrowPathBuilder owner;
   public final float scale;

   public UnitBase(ArrowPathBuilder owner) {
      this.owner = owner;
      // Pixels per drawing unit, fixed from owner.density at construction.
      this.scale = 6.2992125F * owner.density;
   }
}
