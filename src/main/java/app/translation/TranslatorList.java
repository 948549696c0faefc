/*
 * Holds a non-null list of translators, keeping the reference it is given; a null list makes the
 * constructor check throw NullPointerException.
 */
package app.translation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatorList {
   private final List translators;

   public TranslatorList(List translators) {
      Intrinsics.checkNotNullParameter(translators, "translators");
      this.translators = translators;
   }

   public final List getTranslators() {
      return this.translators;
   }
}
