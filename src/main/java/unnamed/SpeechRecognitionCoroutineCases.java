/*
 * One suspend block type whose kind, fixed at construction, chooses among five jobs: copying text
 * into state, stopping a speech session, launching two task stages, transcribing an audio Uri with
 * a Vosk model, and launching a built link in installed apps. create makes a copy with the same
 * kind and arguments, invoke starts that copy with Unit, and invokeSuspend dispatches on kind. Any
 * Throwable from a job propagates unchanged through sneakyThrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.vosk.Model;
import org.vosk.Recognizer;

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

   /**
    * Kind 2 gets no target here; create fills it with the value it receives, which invoke passes
    * as the coroutine scope.
    */
   public SpeechRecognitionCoroutine(TaskScope taskScope, TaskResult taskResult, Continuation2 completion) {
      super(2, completion);
      this.kind = 2;
      this.firstArg = taskScope;
      this.secondArg = taskResult;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 completion) {
      int kind = this.kind;
      Object second = this.secondArg;
      Object first = this.firstArg;
      // Each kind is rebuilt with the same casts, so a mismatched argument fails here with
      // ClassCastException rather than inside invokeSuspend.
      switch (kind) {
         case 0:
            return new SpeechRecognitionCoroutine((IoDispatcher)this.target, (MutableState2)first, (MutableState2)second, completion, 0);
         case 1:
            return new SpeechRecognitionCoroutine((SpeechSession)this.target, (SessionCallback)first, (ProgressCounter)second, completion, 1);
         case 2:
            SpeechRecognitionCoroutine coroutine = new SpeechRecognitionCoroutine((TaskScope)first, (TaskResult)second, completion);
            coroutine.target = value;
            return coroutine;
         case 3:
            return new SpeechRecognitionCoroutine((SpeechLanguage)this.target, (SpeechTranscriber)first, (Uri)second, completion, 3);
         default:
            return new SpeechRecognitionCoroutine((Supplier)this.target, (Context)first, (String)second, completion, 4);
      }
   }

   @Override
   public final Object invoke(Object scopeArg, Object completionArg) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope)scopeArg;
      Continuation2 completion = (Continuation2)completionArg;
      // Kinds 2 and 3 return what invokeSuspend returns, the launch result or the transcript; the
      // other kinds discard it and return Unit.
      switch (kind) {
         case 0:
            ((SpeechRecognitionCoroutine)this.create(scope, completion)).invokeSuspend(unit);
            return unit;
         case 1:
            ((SpeechRecognitionCoroutine)this.create(scope, completion)).invokeSuspend(unit);
            return unit;
         case 2:
            return ((SpeechRecognitionCoroutine)this.create(scope, completion)).invokeSuspend(unit);
         case 3:
            return ((SpeechRecognitionCoroutine)this.create(scope, completion)).invokeSuspend(unit);
         default:
            ((SpeechRecognitionCoroutine)this.create(scope, completion)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         int kind = this.kind;
         Unit unit = Unit.INSTANCE;
         switch (kind) {
            case 0: {
               RuntimeSupport.verify(result);
               // Runs only while the flag state is false; a null target or a null text both fall
               // back to empty text, so the text state always receives a non-null string.
               if (!((Boolean) ((MutableState2) this.firstArg).getValue())) {
                  MutableState2 textState = (MutableState2) this.secondArg;
                  IoDispatcher source = (IoDispatcher) this.target;
                  String text = null;
                  if (source != null) {
                     text = source.text;
                  }
                  if (text == null) {
                     text = "";
                  }
                  textState.setValue(new TextValue(text, 0L, 6));
               }
               return unit;
            }
            case 1: {
               RuntimeSupport.verify(result);
               // With nothing pending, the session keeps running and the callback is not called;
               // otherwise stop comes before onComplete, and a callback that is not a CallbackImpl
               // fails the cast.
               if (((ProgressCounter) this.secondArg).pending() > 0) {
                  SpeechSession session = (SpeechSession) this.target;
                  SpeechSession defaultSession = SpeechSession.DEFAULT;
                  session.stop();
                  SessionCallback callback = (SessionCallback) this.firstArg;
                  if (callback != null) {
                     ((CallbackImpl) callback).onComplete();
                  }
               }
               return unit;
            }
            case 2: {
               RuntimeSupport.verify(result);
               // target holds the value given to create, which is the scope passed in by invoke.
               CoroutineScope scope = (CoroutineScope) this.target;
               TaskScope taskScope = (TaskScope) this.firstArg;
               TaskResult taskResult = (TaskResult) this.secondArg;
               TaskStage firstStage = new TaskStage(taskScope, taskResult, null, 1);
               StartMode start = StartMode.UNDISPATCHED;
               // Stage 1 is launched before stage 2, both in the same scope with the same start
               // mode, and only the second launch's result is returned.
               LaunchHelper.launch(scope, null, start, firstStage, 1);
               return LaunchHelper.launch(scope, null, start, new TaskStage(taskScope, taskResult, null, 2), 1);
            }
            case 3: {
               SpeechTranscriber transcriber = (SpeechTranscriber) this.firstArg;
               RuntimeSupport.verify(result);
               // Ordinal 0 selects the German model and 1 the English one; any other ordinal goes
               // to Exhaustive.fail, and a missing model is reported and yields null instead of a
               // transcript.
               int ordinal = ((SpeechLanguage) this.target).ordinal();
               Model model;
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     Exhaustive.fail();
                     return null;
                  }
                  model = (Model) transcriber.englishModel;
                  if (model == null) {
                     Errors.report("No English ASR model loaded");
                     return null;
                  }
               } else {
                  model = (Model) transcriber.germanModel;
                  if (model == null) {
                     Errors.report("No German ASR model loaded");
                     return null;
                  }
               }
               StringBuilder rawBuilder = new StringBuilder();
               StringBuilder textBuilder = new StringBuilder();
               // The recognizer expects audio at a 16000 Hz sample rate, and setWords(true) asks
               // Vosk for word-level details in each result.
               Recognizer recognizer = new Recognizer(model, 16000.0F);
               Uri uri = (Uri) this.secondArg;
               StringBuilder rawResult;
               // The recognizer is always closed, passing along any failure.
               try {
                  recognizer.setWords(true);
                  ContentResolver resolver = ((Context) transcriber.context).getContentResolver();
                  // AudioChunkConsumer is given the recognizer and both builders, so output from
                  // the chunks can be added to the builders while the audio is read.
                  SpeechTranscriber.readAudio(transcriber, resolver, uri, new AudioChunkConsumer(transcriber, recognizer, rawBuilder, textBuilder, 2));
                  // getFinalResult is called only after all audio is read, to flush what the
                  // recognizer still holds; its result goes into the raw builder and its extracted
                  // text into the text builder.
                  String finalResult = recognizer.getFinalResult();
                  rawResult = rawBuilder.append(finalResult);
                  String finalText = SpeechTranscriber.extractText(transcriber, finalResult);
                  if (!StringUtils.isBlank(finalText)) {
                     // A space is added only when earlier text exists, so "hello" followed by
                     // "world" gives "hello world"; a blank final text adds nothing.
                     if (textBuilder.length() > 0) {
                        textBuilder.append(' ');
                     }
                     textBuilder.append(finalText);
                  }
               } catch (Throwable error) {
                  // On failure the recognizer is closed with the error before it propagates, and
                  // the close on the normal path below is not reached.
                  try {
                     throw error;
                  } finally {
                     RuntimeSupport.closeFinally(recognizer, error);
                  }
               }
               RuntimeSupport.closeFinally(recognizer, null);
               // Trimming removes whitespace at either end of the joined text, while the raw
               // builder's content is returned as appended.
               String text = StringUtils.trim(textBuilder.toString()).toString();
               String raw = rawResult.toString();
               return new TranscriptResult(text, raw);
            }
            default: {
               Context context = (Context) this.firstArg;
               RuntimeSupport.verify(result);
               // Nothing happens unless the supplier returns true; a failed or empty app list also
               // ends the job with Unit.
               if ((Boolean) ((Supplier) this.target).invoke()) {
                  List list;
                  try {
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
                     // Root-locale upper-casing and the A to Z filter turn "x-9 yz" into "XYZ"
                     // before firstChars is applied with 5.
                     String upper = ((String) this.secondArg).toUpperCase(Locale.ROOT);
                     upper.getClass();
                     StringBuilder letters = new StringBuilder();
                     int length = upper.length();
                     // Keeps only the letters A to Z.
                     for (int i = 0; i < length; i++) {
                        char ch = (char)upper.charAt(i);
                        if ('A' <= ch && ch < '[') {
                           letters.append(ch);
                        }
                     }
                     String info = StringUtils.firstChars(5, letters.toString());
                     Uri uri = Uri.parse("psyclock://launch").buildUpon().appendQueryParameter("action", "vibration_info").appendQueryParameter("info", info).build();
                     // Every listed app gets the same Uri wrapped by buildViewIntents, and each
                     // attempt goes through tryLaunchIntents with one shared launcher.
                     for (LinkIntent linkIntent : (List<LinkIntent>) list) {
                        CoroutineScopeHolder scope = StoreLinks.scope;
                        String packageName = linkIntent.packageName;
                        packageName.getClass();
                        uri.getClass();
                        StoreLinks.tryLaunchIntents(launcher, packageName, StoreLinks.buildViewIntents(uri));
                     }
                  }
               }
               return unit;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so this throw is never reached; it only lets the method end
         // without a return value while the original Throwable propagates unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
