/*
 * Collects output segments as they are added and prints them in reverse order, separated by '.'.
 */
package org.syrabex.bones.base;

import org.syrabex.solar.general.SimpleVector;
import org.syrabex.solar.pretty.GeneralOutput;
import org.syrabex.solar.pretty.PrettyPrinter;

public class ChainWorkspace {
   private final SimpleVector<GeneralOutput> outputLinksInReverse_ =
      new SimpleVector<GeneralOutput>();

   public void clearWorkspace() {
      outputLinksInReverse_.removeAllElements();
   }

   public void appendOutputToStart(GeneralOutput output) {
      outputLinksInReverse_.addElement(output);
   }

   public void outputTo(PrettyPrinter pp) {
      // Walks backwards so the segment added last prints first; appending A, then B prints "B.A",
      // with no dot after the final segment.
      for (int i = outputLinksInReverse_.size() - 1; i >= 0; i--) {
         outputLinksInReverse_.get(i).output(pp);

         if (i != 0)
            pp.pchar('.');
      }
   }
}
