/*
 * The phone's "vibration info on the watch" (kind 4 of the first commit's merged coroutine; its other
 * kinds stay in SpeechRecognitionCoroutineCases.java, out of the build): when the check passes, it
 * opens psyclock://launch?action=vibration_info&info=<the first five letters A-Z of the info> on each
 * connected watch.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * Two-argument suspend block that runs only when the supplier in target returns true: it loads
 * installed apps, builds one link from the letters of the string argument and tries to launch view
 * intents for it in each listed package.
 */
public final class SpeechRecognitionCoroutine extends SuspendLambda implements Function2 {

   // Selects which of the suspend blocks this instance runs.
   public final int kind;
   public Object target;
   public final Object firstArg;
   public final Object secondArg;

   public SpeechRecognitionCoroutine(Object target, Object firstArg, Object secondArg, Continuation2 completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.target = target;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 completion) {
      Object second = this.secondArg;
      Object first = this.firstArg;
      // Always builds kind 4, whatever this.kind is, casting target to Supplier, first to Context
      // and second to String; an argument of the wrong type fails here with ClassCastException.
      return new SpeechRecognitionCoroutine((Supplier)this.target, (Context)first, (String)second, completion, 4);
   }

   @Override
   public final Object invoke(Object scopeArg, Object completionArg) {
      kotlin.Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope)scopeArg;
      Continuation2 completion = (Continuation2)completionArg;
      ((SpeechRecognitionCoroutine)this.create(scope, completion)).invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.Unit unit = Unit.INSTANCE;
      Context context = (Context) this.firstArg;
      RuntimeSupport.verify(result);
      if ((Boolean) ((Supplier) this.target).invoke()) {
         List list;
         try {
            // Tasks.await blocks the calling thread until the load finishes and throws
            // IllegalStateException on the main thread; that or any load failure leaves an empty
            // list, so nothing is launched.
            list = (List) Tasks.await(ListFactory.installedApps(context).load());
         } catch (Exception e) {
            e.getMessage();
            list = EmptyList.INSTANCE;
         }
         if (!list.isEmpty()) {
            context.getClass();
            ExecutorService executor = StoreLinks.executor;
            executor.getClass();
            ThreadLocalRef launcher = new ThreadLocalRef(context, executor);
            // Locale.ROOT keeps case mapping independent of the device locale; for example
            // "straße" becomes "STRASSE", and both S's pass the filter below.
            String upper = ((String) this.secondArg).toUpperCase(Locale.ROOT);
            upper.getClass();
            StringBuilder letters = new StringBuilder();
            int length = upper.length();
            // Keeps only the letters A to Z.
            for (int i = 0; i < length; i++) {
               char ch = (char)upper.charAt(i);
               // '[' is the character right after 'Z', so "ab-3 c" becomes "AB-3 C" and then
               // "ABC".
               if ('A' <= ch && ch < '[') {
                  letters.append(ch);
               }
            }
            String info = StringUtils.firstChars(5, letters.toString());
            // appendQueryParameter encodes each value, and this one Uri is reused for every
            // package.
            Uri uri = Uri.parse("psyclock://launch").buildUpon().appendQueryParameter("action", "vibration_info").appendQueryParameter("info", info).build();
            for (LinkIntent linkIntent : (List<LinkIntent>) list) {
               CoroutineScopeHolder scope = StoreLinks.scope;
               String packageName = linkIntent.packageName;
               packageName.getClass();
               uri.getClass();
               // A null package name stops the loop with NullPointerException at the getClass
               // check above.
               StoreLinks.tryLaunchIntents(launcher, packageName, StoreLinks.buildViewIntents(uri));
            }
         }
      }
      return unit;
   }
}
