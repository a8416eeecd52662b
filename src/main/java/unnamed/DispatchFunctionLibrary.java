/*
 * The kinds of DispatchFunction that stay out of the build, moved here unchanged so that their lines
 * stay: kind 0 (a session view model's start, and its finish forwarding the cached entries of a scatter
 * map), kind 3 (Room's InvalidationTracker notifying its observers, which the real Room does itself),
 * kind 4 (an error handler), kind 14 (a note editor's removal), kind 15 (a listener registry's add) and
 * the default (Compose's hardware-key handling of a text field). Their types (SessionViewModel,
 * ObjectMap, CacheEntry, EventForwardingTask, i22's observer entries, ErrorHandler, NoteEditor,
 * ListenerRegistry, KeyEventHolder, KeyEventHandler, TextKeyCommand, ...) are defined nowhere, and
 * nothing in the build constructs these kinds. Each body reads the reference's receiver as
 * DispatchFunction.invoke did. This file is not in the build.
 */
package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class DispatchFunctionLibrary {
    private DispatchFunctionLibrary() {
    }

    static Object invoke(DispatchFunction self, Object obj, int i) {
        // Starts true so the key branch only has to clear it on the paths that do not consume the
        // event; no other branch reads it.
        boolean handled = true;
        Object unit = yy4.a;
        switch (i) {
            case 0:
                // Unboxing a null argument throws NullPointerException here, before any session
                // state is touched.
                boolean active = ((Boolean) obj).booleanValue();
                SessionViewModel sessionViewModel = (SessionViewModel) self.receiver;
                ObjectMap objectMap = sessionViewModel.entryMap;
                // A true argument only starts the session; the entry map and pending entry are
                // left as they are.
                if (active) {
                    sessionViewModel.startSession();
                    break;
                } else {
                    // Entries are forwarded only while a job is active; with no job, the map and
                    // pending entry are still dropped below but no tasks are launched.
                    if (sessionViewModel.activeJob != null) {
                        Object[] values = objectMap.values;
                        long[] metadata = objectMap.metadata;
                        // The scan stops one word short of the metadata end, e.g. a length of 3
                        // gives lastGroup 1 and scans groups 0 and 1; a length below 2 makes
                        // lastGroup negative and skips the loop.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            // Each metadata long covers eight slots, one byte per slot, with the
                            // lowest byte for the lowest slot.
                            int group = 0;
                            while (true) {
                                // The local copy of the word is shifted as slots are read, so the
                                // array itself is never changed.
                                long word = metadata[group];
                                // Skip groups whose slots are all empty or deleted
                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Gives 8 for every group before lastGroup and 7 for lastGroup
                                    // itself: with group 0 and lastGroup 1, ~(-1) is 0 and 0>>>31
                                    // is 0, so 8; with group 1, ~0 is -1 and -1>>>31 is 1, so 7.
                                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A low byte below 0x80 marks an occupied slot
                                        if ((255 & word) < 128) {
                                            // Slot values sit in values at group*8+slot, e.g.
                                            // group 2, slot 3 reads index 19; each occupied entry
                                            // gets its own coroutine launched in the view-model
                                            // scope with mode 0.
                                            CoroutineLauncher.launch(sessionViewModel.getViewModelScope(), null, null, new EventForwardingTask(sessionViewModel, (CacheEntry) values[(group << 3) + slot], null, 0), 3);
                                        }
                                        // Moves the next slot's byte into the low position for the
                                        // check on the following pass.
                                        word >>= 8;
                                    }
                                    // Only the last group has fewer than eight slots, so this ends
                                    // the scan after it without reaching the group-advance check.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                // Walks groups in ascending order until lastGroup has been
                                // handled.
                                if (group != lastGroup) {
                                    group++;
                                } else {
                                    break;
                                }
                            }
                        }
                        // The pending entry is forwarded separately from the map, with mode 1
                        // instead of 0.
                        CacheEntry cacheEntry = sessionViewModel.pendingEntry;
                        if (cacheEntry != null) {
                            // Launched after the map entries, but as its own coroutine, so the
                            // order in which the tasks run depends on the scope.
                            CoroutineLauncher.launch(sessionViewModel.getViewModelScope(), null, null, new EventForwardingTask(sessionViewModel, cacheEntry, null, 1), 3);
                        }
                    }
                    // Cleared after the tasks have received their CacheEntry references, so each
                    // launched task keeps its entry even though the map is emptied here.
                    objectMap.clear();
                    sessionViewModel.pendingEntry = null;
                    // Runs on every deactivation, whether or not a job was active and whether or
                    // not any entries existed.
                    sessionViewModel.finishSession();
                    break;
                }
            case 3:
                Set set = (Set) obj;
                // Null check on the changed set; the set is later probed with int table ids, which
                // are autoboxed to Integer.
                set.getClass();
                i22 tracker = (i22) self.receiver;
                // The lock is held only while copying the observer values, so observer callbacks
                // below run without it and can register or remove observers without deadlocking.
                ReentrantLock reentrantLock = tracker.lock;
                reentrantLock.lock();
                Iterable observers;
                try {
                    // Iterating this copy rather than the live map means observers added or
                    // removed during notification do not affect the current pass.
                    observers = CollectionJoiner.copyOf((Iterable) tracker.observerMap.values());
                } finally {
                    reentrantLock.unlock();
                }
                // Each entry's tableIds and tableNames are parallel arrays: the name at an index
                // belongs to the id at the same index.
                for (ObserverEntry entry : (Iterable<ObserverEntry>) observers) {
                    entry.getClass();
                    int[] tableIds = entry.tableIds;
                    int tableCount = tableIds.length;
                    // An entry with no tables keeps the empty set and is never notified.
                    Set changedTables = EmptySets.EMPTY;
                    if (tableCount != 0) {
                        // Entries with several tables collect the names of every id found in the
                        // changed set; e.g. ids [4, 7] with changes {7} give just tableNames[1].
                        if (tableCount != 1) {
                            SetAccumulator accumulator = new SetAccumulator();
                            int index = 0;
                            for (int tableId : tableIds) {
                                // next is index + 1 taken before the check, so index follows the
                                // loop position that matches tableNames.
                                int next = index + 1;
                                if (set.contains(tableId)) {
                                    accumulator.add(entry.tableNames[index]);
                                }
                                index = next;
                            }
                            // The collected names are wrapped read-only before being handed to the
                            // observer.
                            changedTables = ReadOnlySets.from(accumulator);
                        } else if (set.contains(tableIds[0])) {
                            changedTables = entry.singleTableSet;
                        }
                    }
                    // Observers are called only when at least one of their tables is in the
                    // changed set.
                    if (!((Collection) changedTables).isEmpty()) {
                        entry.observer.onTablesChanged(changedTables);
                    }
                }
                break;
            case 4:
                // Passes the throwable to the receiver unchanged; null is not checked here.
                Throwable error = (Throwable) obj;
                ((ErrorHandler) self.receiver).handle(error);
                break;
            case 14:
                // The long field a of the argument is taken as the position handed to both the
                // callback and the coroutine.
                long position = ((yz2) obj).a;
                NoteEditor noteEditor = (NoteEditor) self.receiver;
                noteEditor.getClass();
                // Looks up the note stored under NoteKey.KEY on the editor; without one, the event
                // is ignored and nothing is launched.
                Note note = (Note) ElementUtils.find(noteEditor, NoteKey.KEY);
                if (note != null) {
                    RemoveCallback removeCallback = new RemoveCallback(noteEditor, position);
                    // The removal runs asynchronously in the editor's view-model scope, so the
                    // call returns before the note is handled.
                    CoroutineLauncher.launch(noteEditor.getViewModelScope(), null, null, new NoteCoroutine(noteEditor, position, note, removeCallback, null, 7), 3);
                    break;
                }
                break;
            case 15:
                // Appends the listener to the registry's list; a null argument is passed to add
                // unchecked.
                Consumer2 listener = (Consumer2) obj;
                ((ListenerRegistry) self.receiver).listeners.add(listener);
                break;
            default:
                // Any selector outside 0 to 15 treats the argument as a key event wrapper for the
                // receiver's text field.
                KeyEvent keyEvent = ((KeyEventHolder) obj).event;
                KeyEventHandler keyEventHandler = (KeyEventHandler) self.receiver;
                // focusState and editable are read once and reused by both the typed-text and
                // command paths below.
                PreparedSelectionState focusState = keyEventHandler.focusState;
                boolean editable = keyEventHandler.editable;
                TypedTextCommand typedText;
                // Only key-down events (action 0 in Android) that yield a non-control character
                // become typed text; keys such as Enter or Backspace fall through to the command
                // mapping.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyState deadKeyState = keyEventHandler.deadKeyState;
                    deadKeyState.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    // Android sets this high bit on the unicode char of a dead key; masking it off
                    // leaves the accent, which is stored and produces no text for this event.
                    if ((0x80000000 & unicodeChar) != 0) {
                        // Dead key: remember its accent and wait for the next character
                        deadKeyState.pendingAccent = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        // A stored accent is consumed by the very next character, whether or not
                        // the two combine.
                        Integer accent = deadKeyState.pendingAccent;
                        if (accent != null) {
                            deadKeyState.pendingAccent = null;
                            // getDeadChar returns 0 when the accent and character have no combined
                            // form; the plain character is then typed and the accent is lost.
                            int deadChar = KeyCharacterMap.getDeadChar(accent, unicodeChar);
                            Integer combined = deadChar;
                            if (deadChar == 0) {
                                combined = null;
                            }
                            codePoint = combined != null ? combined.intValue() : unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        int intValue = codePoint;
                        // appendCodePoint writes characters beyond the Basic Multilingual Plane as
                        // a surrogate pair, so the string may hold two chars.
                        String typed = new StringBuilder().appendCodePoint(intValue).toString();
                        typedText = new TypedTextCommand(typed, 1);
                    } else {
                        typedText = null;
                    }
                } else {
                    typedText = null;
                }
                if (typedText != null) {
                    // A printable key on a read-only field is reported as not handled, so the
                    // event can pass on, instead of being treated as a command.
                    if (editable) {
                        keyEventHandler.applyCommands(SingleLists.of(typedText));
                        // Cleared after inserting typed text; the command path leaves this state
                        // to the command's own action.
                        focusState.cachedX = null;
                    } else {
                        handled = false;
                    }
                } else if (KeyEvents.type(keyEvent) == 2) {
                    // Null check on the receiver's key mapping, whose own rules are tested first;
                    // KeyEvents.type must return 2 to reach this point.
                    keyEventHandler.keyMapping.getClass();
                    TextKeyCommand command;
                    // Shift+Alt is tested before Alt alone because the else-if order would
                    // otherwise give Shift+Alt arrows the non-selecting line moves.
                    if (keyEvent.isShiftPressed() && keyEvent.isAltPressed()) {
                        long key = KeyCodes.toKey(keyEvent.getKeyCode());
                        if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
                            command = TextKeyCommand.SELECT_LINE_LEFT;
                        } else if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
                            command = TextKeyCommand.SELECT_LINE_RIGHT;
                        } else if (Keys.matches(key, Keys.DIRECTION_UP)) {
                            command = TextKeyCommand.SELECT_HOME;
                        } else if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
                            command = TextKeyCommand.SELECT_END;
                        } else {
                            command = null;
                        }
                    } else if (keyEvent.isAltPressed()) {
                        long key = KeyCodes.toKey(keyEvent.getKeyCode());
                        if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
                            command = TextKeyCommand.LINE_LEFT;
                        } else if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
                            command = TextKeyCommand.LINE_RIGHT;
                        } else if (Keys.matches(key, Keys.DIRECTION_UP)) {
                            command = TextKeyCommand.HOME;
                        } else if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
                            command = TextKeyCommand.END;
                        } else {
                            command = null;
                        }
                    } else {
                        command = null;
                    }
                    // Any key the receiver's mapping leaves unmatched falls back to the default
                    // mapping's rules.
                    if (command == null) {
                        KeyMapping defaultMapping = KeyMappings.DEFAULT;
                        defaultMapping.getClass();
                        boolean shiftPressed = keyEvent.isShiftPressed();
                        TextKeyCommand selectLineEnd = TextKeyCommand.SELECT_LINE_END;
                        TextKeyCommand selectLineStart = TextKeyCommand.SELECT_LINE_START;
                        TextKeyCommand deletePrevChar = TextKeyCommand.DELETE_PREV_CHAR;
                        // Ctrl+Shift comes before Ctrl for the same reason: the selecting word and
                        // paragraph moves must win over the plain ones.
                        if (shiftPressed && keyEvent.isCtrlPressed()) {
                            long key = KeyCodes.toKey(keyEvent.getKeyCode());
                            if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
                                command = TextKeyCommand.SELECT_LEFT_WORD;
                            } else if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
                                command = TextKeyCommand.SELECT_RIGHT_WORD;
                            } else if (Keys.matches(key, Keys.DIRECTION_UP)) {
                                command = TextKeyCommand.SELECT_PREV_PARAGRAPH;
                            } else if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
                                command = TextKeyCommand.SELECT_NEXT_PARAGRAPH;
                            } else {
                                command = null;
                            }
                        } else if (keyEvent.isCtrlPressed()) {
                            long key = KeyCodes.toKey(keyEvent.getKeyCode());
                            if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
                                command = TextKeyCommand.LEFT_WORD;
                            } else if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
                                command = TextKeyCommand.RIGHT_WORD;
                            } else if (Keys.matches(key, Keys.DIRECTION_UP)) {
                                command = TextKeyCommand.PREV_PARAGRAPH;
                            } else if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
                                command = TextKeyCommand.NEXT_PARAGRAPH;
                            } else if (Keys.matches(key, Keys.KEY_H)) {
                                // Ctrl+H deletes the previous character, the same command as
                                // Backspace without modifiers.
                                command = deletePrevChar;
                            } else if (Keys.matches(key, Keys.DELETE)) {
                                command = TextKeyCommand.DELETE_NEXT_WORD;
                            } else if (Keys.matches(key, Keys.BACKSPACE)) {
                                command = TextKeyCommand.DELETE_PREV_WORD;
                            } else if (Keys.matches(key, Keys.BACKSLASH)) {
                                command = TextKeyCommand.DESELECT;
                            } else {
                                command = null;
                            }
                        } else if (keyEvent.isShiftPressed()) {
                            long key = KeyCodes.toKey(keyEvent.getKeyCode());
                            // Shift with Home or End selects to the line start or end; other Shift
                            // keys are left to the base rules below.
                            if (Keys.matches(key, Keys.MOVE_HOME)) {
                                command = selectLineStart;
                            } else if (Keys.matches(key, Keys.MOVE_END)) {
                                command = selectLineEnd;
                            } else {
                                command = null;
                            }
                        } else if (keyEvent.isAltPressed()) {
                            long key = KeyCodes.toKey(keyEvent.getKeyCode());
                            // Alt with Backspace or Delete removes text to the line start or end.
                            if (Keys.matches(key, Keys.BACKSPACE)) {
                                command = TextKeyCommand.DELETE_FROM_LINE_START;
                            } else if (Keys.matches(key, Keys.DELETE)) {
                                command = TextKeyCommand.DELETE_TO_LINE_END;
                            } else {
                                command = null;
                            }
                        } else {
                            command = null;
                        }
                        if (command == null) {
                            Object baseMapping = defaultMapping.base;
                            int primaryModifier = KeyModifiers.primary;
                            boolean ctrlPressed = keyEvent.isCtrlPressed();
                            // REDO is the starting value so that it survives for Ctrl+Y and for
                            // Ctrl+Shift+Z, the two paths that never overwrite it.
                            command = TextKeyCommand.REDO;
                            if (!ctrlPressed || !keyEvent.isShiftPressed()) {
                                boolean ctrlDown = keyEvent.isCtrlPressed();
                                TextKeyCommand copy = TextKeyCommand.COPY;
                                TextKeyCommand cut = TextKeyCommand.CUT;
                                TextKeyCommand paste = TextKeyCommand.PASTE;
                                if (ctrlDown) {
                                    // Ctrl shortcuts use the key from KeyEvents.key, while other
                                    // rules convert the raw key code with KeyCodes.toKey.
                                    long shortcutKey = KeyEvents.key(keyEvent);
                                    // Ctrl+C and Ctrl+Insert both copy.
                                    if (Keys.matches(shortcutKey, Keys.KEY_C) || Keys.matches(shortcutKey, Keys.INSERT)) {
                                        command = copy;
                                    } else if (!Keys.matches(shortcutKey, Keys.KEY_V)) {
                                        if (Keys.matches(shortcutKey, Keys.KEY_X)) {
                                            command = cut;
                                        } else if (Keys.matches(shortcutKey, Keys.KEY_A)) {
                                            command = TextKeyCommand.SELECT_ALL;
                                        } else if (!Keys.matches(shortcutKey, Keys.KEY_Y)) {
                                            if (Keys.matches(shortcutKey, Keys.KEY_Z)) {
                                                command = TextKeyCommand.UNDO;
                                            } else {
                                                command = null;
                                            }
                                        }
                                    } else {
                                        command = paste;
                                    }
                                } else if (keyEvent.isCtrlPressed()) {
                                    command = null;
                                } else if (keyEvent.isShiftPressed()) {
                                    long key = KeyCodes.toKey(keyEvent.getKeyCode());
                                    if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
                                        command = TextKeyCommand.SELECT_LEFT_CHAR;
                                    } else if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
                                        command = TextKeyCommand.SELECT_RIGHT_CHAR;
                                    } else if (Keys.matches(key, Keys.DIRECTION_UP)) {
                                        command = TextKeyCommand.SELECT_UP;
                                    } else if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
                                        command = TextKeyCommand.SELECT_DOWN;
                                    } else if (Keys.matches(key, Keys.PAGE_UP)) {
                                        command = TextKeyCommand.SELECT_PAGE_UP;
                                    } else if (Keys.matches(key, Keys.PAGE_DOWN)) {
                                        command = TextKeyCommand.SELECT_PAGE_DOWN;
                                    } else if (Keys.matches(key, Keys.MOVE_HOME)) {
                                        command = selectLineStart;
                                    } else if (Keys.matches(key, Keys.MOVE_END)) {
                                        command = selectLineEnd;
                                    } else if (!Keys.matches(key, Keys.INSERT)) {
                                        command = null;
                                    } else {
                                        command = paste;
                                    }
                                } else {
                                    // With no modifiers the keys move the cursor or edit: arrows,
                                    // centre, page keys, Home and End move, Enter and numpad Enter
                                    // insert a line, Backspace and Delete remove one character,
                                    // and the dedicated paste, cut, copy and Tab keys run their
                                    // commands.
                                    long key = KeyCodes.toKey(keyEvent.getKeyCode());
                                    if (Keys.matches(key, Keys.DIRECTION_LEFT)) {
                                        command = TextKeyCommand.LEFT_CHAR;
                                    } else if (Keys.matches(key, Keys.DIRECTION_RIGHT)) {
                                        command = TextKeyCommand.RIGHT_CHAR;
                                    } else if (Keys.matches(key, Keys.DIRECTION_UP)) {
                                        command = TextKeyCommand.UP;
                                    } else if (Keys.matches(key, Keys.DIRECTION_DOWN)) {
                                        command = TextKeyCommand.DOWN;
                                    } else if (Keys.matches(key, Keys.DIRECTION_CENTER)) {
                                        command = TextKeyCommand.CENTER;
                                    } else if (Keys.matches(key, Keys.PAGE_UP)) {
                                        command = TextKeyCommand.PAGE_UP;
                                    } else if (Keys.matches(key, Keys.PAGE_DOWN)) {
                                        command = TextKeyCommand.PAGE_DOWN;
                                    } else if (Keys.matches(key, Keys.MOVE_HOME)) {
                                        command = TextKeyCommand.LINE_START;
                                    } else if (Keys.matches(key, Keys.MOVE_END)) {
                                        command = TextKeyCommand.LINE_END;
                                    } else if (Keys.matches(key, Keys.ENTER) || Keys.matches(key, Keys.NUMPAD_ENTER)) {
                                        command = TextKeyCommand.NEW_LINE;
                                    } else if (Keys.matches(key, Keys.BACKSPACE)) {
                                        command = deletePrevChar;
                                    } else if (Keys.matches(key, Keys.DELETE)) {
                                        command = TextKeyCommand.DELETE_NEXT_CHAR;
                                    } else if (!Keys.matches(key, Keys.PASTE)) {
                                        if (Keys.matches(key, Keys.CUT)) {
                                            command = cut;
                                        } else if (Keys.matches(key, Keys.COPY)) {
                                            command = copy;
                                        } else if (Keys.matches(key, Keys.TAB)) {
                                            command = TextKeyCommand.TAB;
                                        } else {
                                            command = null;
                                        }
                                    } else {
                                        command = paste;
                                    }
                                }
                            } else if (!Keys.matches(KeyCodes.toKey(keyEvent.getKeyCode()), Keys.KEY_Z)) {
                                // Ctrl+Shift with any key except Z has no command, while
                                // Ctrl+Shift+Z keeps REDO.
                                command = null;
                            }
                        }
                    }
                    // Text-modifying commands only run while the field is editable
                    if (command != null && (!command.modifiesText || editable)) {
                        // Starts as consumed; the action may clear it, and its final value becomes
                        // the result reported for the event.
                        BooleanHolder consumed = new BooleanHolder();
                        consumed.value = true;
                        // Wraps the chosen command with the handler and the consumed flag; the
                        // trailing 14 is passed on to KeyCommandAction as given.
                        KeyCommandAction action = new KeyCommandAction(command, keyEventHandler, consumed, 14);
                        EditorValue editorValue;
                        // The working selection is built from the current value, layout, offset
                        // mapping and the shared focusState, so the action edits a copy and the
                        // stored value stays unchanged until onValueChange runs.
                        PreparedSelection selection = new PreparedSelection(editorValue = keyEventHandler.value, keyEventHandler.layout, keyEventHandler.fieldState.offsetMapping(), focusState);
                        // The action runs synchronously, so the selection and text read next
                        // already hold its result.
                        action.invoke(selection);
                        boolean sameSelection = SelectionRanges.same(selection.selection, editorValue.selection);
                        StyledText newText = selection.text;
                        // onValueChange is called only when the selection or the text actually
                        // changed; e.g. an arrow key at the end of the text changes nothing and
                        // sends no update.
                        if (!sameSelection || !Equality.areEqual(newText, editorValue.text)) {
                            keyEventHandler.onValueChange.invoke(EditorValue.copy(editorValue, newText, selection.selection, 4));
                        }
                        // The tracker, if present, is marked dirty after every command that ran,
                        // even one that left text and selection unchanged.
                        ChangeTracker changeTracker = keyEventHandler.changeTracker;
                        if (changeTracker != null) {
                            changeTracker.dirty = true;
                        }
                        // Reports what the action decided about consumption rather than assuming
                        // that a matched command always consumes the event.
                        handled = consumed.value;
                    } else {
                        // No command, or a text-changing command on a read-only field, leaves the
                        // event unhandled.
                        handled = false;
                    }
                } else {
                    // Events of any other KeyEvents.type value, after the typed-text check fails,
                    // are never consumed here.
                    handled = false;
                }
                // Boxes the outcome as the key branch's return value, replacing the default unit.
                unit = Boolean.valueOf(handled);
                break;
        }
        return unit;
    }
}
