/*
 * The Compose-library case of AudioCoroutine, moved here unchanged and kept out of the build: case 0
 * launches a text field's two selection tasks (over its selection manager, ClipboardViewModel) in the
 * text field's scope. Nothing of the app builds it. The lines are, in order, its branch of create, its
 * branch of invokeSuspend and its constructor.
 */

            case 0:
                // Case 0 uses the four-argument constructor, which leaves L$0 unset, so the
                // incoming scope is stored afterwards; the other cases ignore obj and carry their
                // own L$0 forward.
                AudioCoroutine audioCoroutine = new AudioCoroutine((TaskScope) obj5, (SessionSource) obj4, (ClipboardViewModel) obj3, continuation);
                audioCoroutine.L$0 = obj;
                return audioCoroutine;

            case 0: {
                // throwOnFailure rethrows if the coroutine was resumed with a failure, before any
                // work starts.
                ResultChecks.throwOnFailure(obj);
                StateProvider scope = (StateProvider) this.L$0;
                TaskScope taskScope = (TaskScope) obj2;
                SessionSourceTask sessionSourceTask = new SessionSourceTask(taskScope, (SessionSource) obj4, null, 0);
                LaunchMode launchMode = LaunchMode.UNDISPATCHED;
                // Both child tasks are launched in the same scope with the same launch mode and
                // share taskScope.
                ScopeUtils.launch(scope, null, launchMode, sessionSourceTask, 1);
                ScopeUtils.launch(scope, null, launchMode, new ScopedTask(taskScope, (ClipboardViewModel) obj3, null, 15), 1);
                return unit;
            }

    /**
     * Case 0 constructor; L$0 stays null until create assigns the scope.
     */
    public AudioCoroutine(TaskScope taskScope, SessionSource sessionSource, ClipboardViewModel clipboardViewModel, Continuation continuation) {
        super(2, continuation);
        this.caseId = 0;
        this.p$0 = taskScope;
        this.p$1 = sessionSource;
        this.p$2 = clipboardViewModel;
    }

