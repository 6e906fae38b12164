/*
 * Holds a shape's text and its style, and wraps the text into TextLabel lines sized to the owner's
 * handle width and height. The size, spacing, typeface and text setters each rerun layoutLines,
 * which clears lines and fills it again; setColor and direct writes to alignment do not. saveState
 * and restoreState move the same six fields through a Bundle under matching keys, and applyTo
 * prepares a Paint for drawing.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class TextBlock {
   public String text = "";
   public int color = Color.BLACK;
   private int resolvedColor = Color.BLACK;
   public float textSize = 5.0F;
   public float lineSpacing = 1.0F;
   public int alignment = 0;
   public String typeface = "GOST_A";
   private final UnitBase unitBase;
   private final SizedShape owner;
   public final List lines;

   public TextBlock(UnitBase unitBase, SizedShape owner) {
      this.unitBase = unitBase;
      this.owner = owner;
      this.lines = new ArrayList();
   }

   /**
    * Paragraphs are split on runs of CR or LF, so blank lines disappear. Each paragraph is cut
    * into as many characters as Paint.breakText fits in widthPx, and each piece is trimmed and
    * added as a TextLabel. A paragraph ends once it is used up or the remaining height falls below
    * one line; with a height limit set, the next paragraph's check then ends layout.
    */
   public final void layoutLines() {
      this.lines.clear();
      if(!SchematicUtils.isEmpty(this.text)) {
         // -1000 means no limit for the width or height
         float maxWidth = this.owner.getHandleWidth();
         // Any negative width other than -1000 leaves lines empty.
         if(maxWidth == -1000.0F || !(maxWidth < 0.0F)) {
            float widthPx = this.unitBase.scale * maxWidth;
            // Each line uses the height of the whole text measured at factor 1 as its share of the
            // height budget.
            float lineHeight = this.measureHeight(1.0F);
            float maxHeight = this.owner.getHandleHeight();
            float remainingHeight = this.unitBase.scale * maxHeight;
            String[] paragraphs = this.text.split("[\r\n]+");
            int index = 0;

            while(index < paragraphs.length) {
               String rest = paragraphs[index];

               while(true) {
                  if(maxHeight != -1000.0F && remainingHeight < lineHeight) {
                     return;
                  }

                  int count;
                  if(maxWidth == -1000.0F) {
                     count = rest.length();
                  } else {
                     TextMeasurer measurer = TextMeasurer.getInstance();
                     measurer.applyFont(FontCache.instance.loadTypeface(this.typeface), this.unitBase.scale * this.textSize);
                     count = measurer.paint.breakText(rest, true, widthPx, (float[])null);
                  }

                  // A count of 0, where not even one character fits, drops the rest of that
                  // paragraph.
                  if(count != 0) {
                     this.lines.add(new TextLabel(rest.substring(0, count).trim()));
                     remainingHeight -= lineHeight;
                     rest = rest.substring(count);
                     if(rest.length() > 0 && remainingHeight >= lineHeight) {
                        continue;
                     }
                  }

                  ++index;
                  break;
               }
            }
         }
      }
   }

   /**
    * Sizes of 0 or less are ignored and trigger no layout.
    */
   public final void setTextSize(float textSize) {
      if(textSize > 0.0F) {
         this.textSize = textSize;
         this.layoutLines();
      }

   }

   public final void setColor(int color) {
      this.color = color;
      this.resolvedColor = SchematicUtils.mixColors(-16777024, color);
   }

   /**
    * Text size in pixels is textSize × scale × factor. Alignments other than 0, 1 and 2 leave
    * whatever alignment SchematicUtils.reset set.
    */
   public final void applyTo(Paint paint, boolean selected, ScaleHelper helper, float factor) {
      SchematicUtils.reset(paint);
      paint.setStyle(Paint.Style.FILL);
      if(selected) {
         paint.setColor(this.resolvedColor);
      } else {
         paint.setColor(this.color);
      }

      switch(this.alignment) {
      case 0:
         paint.setTextAlign(Paint.Align.LEFT);
         break;
      case 1:
         paint.setTextAlign(Paint.Align.CENTER);
         break;
      case 2:
         paint.setTextAlign(Paint.Align.RIGHT);
      }

      paint.setTypeface(FontCache.instance.loadTypeface(this.typeface));
      paint.setTextSize(this.textSize * helper.scale * factor);
   }

   /**
    * Only keys present in the bundle are applied. value is set last, so its layout runs with the
    * restored size, spacing and typeface; each earlier setter lays out the old text.
    */
   public final void restoreState(Bundle bundle) {
      if(bundle.containsKey("textSize")) {
         this.setTextSize(bundle.getFloat("textSize"));
      }

      if(bundle.containsKey("color")) {
         this.setColor(bundle.getInt("color"));
      }

      if(bundle.containsKey("lineSpacing")) {
         this.setLineSpacing(bundle.getFloat("lineSpacing"));
      }

      if(bundle.containsKey("alignment")) {
         this.alignment = bundle.getInt("alignment");
      }

      if(bundle.containsKey("typeface")) {
         this.setTypeface(bundle.getString("typeface"));
      }

      if(bundle.containsKey("value")) {
         this.setText(bundle.getString("value"));
      }

   }

   public final void setText(String text) {
      this.text = text;
      this.layoutLines();
   }

   /**
    * Converts the pixel height from measureHeight back to drawing units by dividing by scale.
    */
   public final float getLineHeight() {
      return this.measureHeight(1.0F) / this.unitBase.scale;
   }

   public final void setLineSpacing(float lineSpacing) {
      this.lineSpacing = lineSpacing;
      this.layoutLines();
   }

   public final void setTypeface(String typeface) {
      this.typeface = typeface;
      this.layoutLines();
   }

   /**
    * Returns the measured text height plus sizePx / lineSpacing. With scale 10, textSize 5 and
    * lineSpacing 2, sizePx is 50 and the spacing term is 25. A lineSpacing of 0 or less adds no
    * spacing.
    */
   public final float measureHeight(float factor) {
      float sizePx = this.unitBase.scale * this.textSize * factor;
      Rect textBounds = TextMeasurer.getInstance().measureText(this.typeface, sizePx, this.text);
      float textHeight = textBounds.height();
      float spacing;
      if(this.lineSpacing <= 0.0F) {
         spacing = 0.0F;
      } else {
         spacing = sizePx / this.lineSpacing;
      }

      return textHeight + spacing;
   }

   /**
    * The keys match those restoreState reads, so a saved bundle restores all six fields.
    */
   public final Bundle saveState() {
      Bundle bundle = new Bundle();
      bundle.putFloat("textSize", this.textSize);
      bundle.putInt("color", this.color);
      bundle.putFloat("lineSpacing", this.lineSpacing);
      bundle.putInt("alignment", this.alignment);
      bundle.putString("typeface", this.typeface);
      bundle.putString("value", this.text);
      return bundle;
   }
}
