/*
 * Runs one of two coroutine bodies chosen by state: mode 0 restarts report generation when a held
 * count is positive, and mode 1 turns a transcript entry into a shareable text or PDF file. Each
 * mode has its own constructor, which stores that mode's four inputs in the Object fields payload,
 * source, format and options and shares the MutableState fields. create copies an instance for a
 * new continuation, and invoke runs invokeSuspend on that copy. In export mode the entry is merged
 * with the current state values, rendered as a plain-text report, redacted per ExportOptions,
 * written under the cache's exports folder and returned as a FileProvider Uri.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixvenix.psyclock.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReportExporter extends SuspendLambda implements BiFunction {
    /** The encrypted report export (AppTaskCoroutine reaches it under this class's name). */
    public static final EncryptedReportExporter instance = new EncryptedReportExporter();

    /**
     * 0 selects the generation restart and 1 the export; it is fixed by whichever constructor ran
     * and read by create, invoke and invokeSuspend.
     */
    public final int state;
    /**
     * Typed as Object so both modes fit: a List in mode 0 and the Context in mode 1. source,
     * format and options likewise hold a FlowCollector, SizedItem and CoroutineScope in mode 0,
     * and a TranscriptEntry, ExportFormat and ExportOptions in mode 1.
     */
    public final Object payload;
    public final Object source;
    public final Object format;
    public final Object options;

    /**
     * In mode 0 this state is read as a CountHolder and sessionTitle is written as a long; in mode
     * 1 both hold strings, used as the title and the summary.
     */
    public final MutableState clientName;
    public final MutableState sessionTitle;

    /**
     * In mode 1 these six states supply the other values passed to TranscriptEntry.copy; in mode 0
     * they go unchanged to Utils.startGeneration.
     */
    public final MutableState categoryTypes;
    public final MutableState subjectiveNotes;
    public final MutableState objectiveNotes;
    public final MutableState assessmentNotes;
    public final MutableState excludedPhrases;
    public final MutableState includeMissing;

    public ReportExporter(MutableState clientName, MutableState sessionTitle, List payload, FlowCollector source, SizedItem format, CoroutineScope options, MutableState categoryTypes, MutableState subjectiveNotes, MutableState objectiveNotes, MutableState assessmentNotes, MutableState excludedPhrases, MutableState includeMissing, Continuation completion) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, completion);
        this.state = 0;
        this.clientName = clientName;
        this.sessionTitle = sessionTitle;
        this.payload = payload;
        this.source = source;
        this.format = format;
        this.options = options;
        this.categoryTypes = categoryTypes;
        this.subjectiveNotes = subjectiveNotes;
        this.objectiveNotes = objectiveNotes;
        this.assessmentNotes = assessmentNotes;
        this.excludedPhrases = excludedPhrases;
        this.includeMissing = includeMissing;
    }

    public ReportExporter(Context payload, TranscriptEntry source, ExportFormat format, ExportOptions options, MutableState clientName, MutableState sessionTitle, MutableState categoryTypes, MutableState subjectiveNotes, MutableState objectiveNotes, MutableState assessmentNotes, MutableState excludedPhrases, MutableState includeMissing, Continuation completion) {
        super(2, completion);
        this.state = 1;
        this.payload = payload;
        this.source = source;
        this.format = format;
        this.options = options;
        this.clientName = clientName;
        this.sessionTitle = sessionTitle;
        this.categoryTypes = categoryTypes;
        this.subjectiveNotes = subjectiveNotes;
        this.objectiveNotes = objectiveNotes;
        this.assessmentNotes = assessmentNotes;
        this.excludedPhrases = excludedPhrases;
        this.includeMissing = includeMissing;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each mode rebuilds itself through its own constructor, so the casts in invokeSuspend see
        // the same types that mode stored; only the continuation is new.
        switch (this.state) {
            case 0: {
                List list = (List) this.payload;
                FlowCollector flowCollector = (FlowCollector) this.source;
                SizedItem sizedItem = (SizedItem) this.format;
                CoroutineScope scope = (CoroutineScope) this.options;
                MutableState mutableState = this.excludedPhrases;
                return new ReportExporter(this.clientName, this.sessionTitle, list, flowCollector, sizedItem, scope, this.categoryTypes, this.subjectiveNotes, this.objectiveNotes, this.assessmentNotes, mutableState, this.includeMissing, completion);
            }
            default: {
                Context context = (Context) this.payload;
                return new ReportExporter(context, (TranscriptEntry) this.source, (ExportFormat) this.format, (ExportOptions) this.options, this.clientName, this.sessionTitle, this.categoryTypes, this.subjectiveNotes, this.objectiveNotes, this.assessmentNotes, this.excludedPhrases, this.includeMissing, completion);
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        switch (this.state) {
            case 0: {
                ((ReportExporter) create((CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                return ((ReportExporter) create((CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.state) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    // Generation restarts only when the held count is above zero; at zero or
                    // below, the body does nothing and returns Unit.
                    if (((CountHolder) this.clientName.getValue()).count > 0) {
                        // The long state is cleared to 0 before that same state is handed to
                        // Utils.startGeneration.
                        Utils.setLongValue(this.sessionTitle, 0L);
                        List list = (List) this.payload;
                        FlowCollector flowCollector = (FlowCollector) this.source;
                        SizedItem sizedItem = (SizedItem) this.format;
                        CoroutineScope scope = (CoroutineScope) this.options;
                        Utils.startGeneration(list, flowCollector, sizedItem, scope, this.categoryTypes, this.subjectiveNotes, this.objectiveNotes, this.assessmentNotes, this.excludedPhrases, this.sessionTitle, this.includeMissing, EmptyCallback.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    Context context = (Context) this.payload;
                    TranscriptEntry original = (TranscriptEntry) this.source;
                    String title = (String) this.clientName.getValue();
                    String summaryValue = (String) this.sessionTitle.getValue();
                    // Everything below reads from this copy, never from original, so the export
                    // uses the values the states hold at this moment.
                    TranscriptEntry entry = TranscriptEntry.copy(original, title, (String) this.categoryTypes.getValue(),
                            (String) this.subjectiveNotes.getValue(), summaryValue, (String) this.objectiveNotes.getValue(),
                            (String) this.assessmentNotes.getValue(), (List) this.excludedPhrases.getValue(),
                            (Boolean) this.includeMissing.getValue(), null, 2055);
                    ExportFormat exportFormat = (ExportFormat) this.format;
                    ExportOptions exportOptions = (ExportOptions) this.options;
                    String entryId = entry.id;
                    List missing = entry.missing;
                    String dap = entry.dap;
                    String soap = entry.soap;
                    String summary = entry.summary;
                    // Formats in the default time zone with a fixed US locale, so digits and
                    // separators don't change with the user's language.
                    String created = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(entry.createdAtMs));
                    String templateName = entry.templateId;
                    // A known key shows its localized template title. An unknown non-blank key is
                    // printed as it is, and a null or blank key falls back to the default SOAP/DAP
                    // template string.
                    NoteTemplate template = NoteTemplateCompanion.fromKey(templateName);
                    if (template != null) {
                        templateName = context.getString(template.titleRes);
                    } else {
                        if (StringUtils.isBlank(templateName)) {
                            templateName = null;
                        }
                        if (templateName == null) {
                            templateName = context.getString(R.string.note_template_soap_dap_de);
                        }
                    }
                    // These labels are fetched once for the text; the PDF loop fetches the same
                    // resources again to pick out these lines when styling.
                    String titlePrefix = context.getString(R.string.export_prefix_title);
                    String createdPrefix = context.getString(R.string.export_prefix_created);
                    String durationPrefix = context.getString(R.string.export_prefix_duration);
                    String formatPrefix = context.getString(R.string.export_prefix_format);
                    String minutesShort = context.getString(R.string.common_minutes_short);
                    String missingSection = context.getString(R.string.export_section_missing);
                    String reportSection = context.getString(R.string.export_section_report);
                    String summarySection = context.getString(R.string.export_section_summary);
                    String soapSection = context.getString(R.string.export_section_soap);
                    String dapSection = context.getString(R.string.export_section_dap);
                    // The header has four lines of prefix, space and value. For a 45-minute
                    // session, the duration line is the duration prefix, " 45 " and the short
                    // minutes label. A blank line follows the header.
                    StringBuilder builder = StringHelpers.builderOf(titlePrefix, " ");
                    BuilderHelpers.append4(builder, entry.title, "\n", createdPrefix, " ");
                    BuilderHelpers.append4(builder, created, "\n", durationPrefix, " ");
                    builder.append(entry.durationMin);
                    builder.append(" ");
                    builder.append(minutesShort);
                    builder.append("\n");
                    BuilderHelpers.append4(builder, formatPrefix, " ", templateName, "\n\n");
                    // The missing list is written only when it is non-empty; each item is trimmed
                    // and bulleted with "- ", and the list ends with a blank line.
                    if (!missing.isEmpty()) {
                        builder.append(missingSection);
                        builder.append("\n");
                        for (String item : (List<String>) missing) {
                            builder.append("- ");
                            builder.append(StringUtils.trim(item).toString());
                            builder.append("\n");
                        }
                        builder.append("\n");
                    }
                    List sections = ExportSections.sections;
                    // The combined report is built from the entry's report plus summary, SOAP and
                    // DAP, then trimmed; the section is skipped when the result is blank.
                    String report = StringUtils.trim(ExportSections.build(entry.report, summary, soap, dap)).toString();
                    if (!StringUtils.isBlank(report)) {
                        BuilderHelpers.append4(builder, reportSection, "\n", report, "\n\n");
                    }
                    // Each of the remaining sections appears only when non-blank; DAP comes last
                    // and ends with one newline instead of a blank line.
                    if (!StringUtils.isBlank(summary)) {
                        builder.append(summarySection);
                        builder.append("\n");
                        builder.append(StringUtils.trim(summary).toString());
                        builder.append("\n\n");
                    }
                    if (!StringUtils.isBlank(soap)) {
                        builder.append(soapSection);
                        builder.append("\n");
                        builder.append(StringUtils.trim(soap).toString());
                        builder.append("\n\n");
                    }
                    if (!StringUtils.isBlank(dap)) {
                        builder.append(dapSection);
                        builder.append("\n");
                        builder.append(StringUtils.trim(dap).toString());
                        builder.append("\n");
                    }
                    String text = builder.toString();
                    List customTerms = exportOptions.customTerms;
                    // Redactions run in a fixed order on the finished text, and each one replaces
                    // its matches with a bracketed label.
                    if (exportOptions.redactEmails) {
                        text = BuilderHelpers.replaceRegex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}", text, "[REDACTED_EMAIL]");
                    }
                    if (exportOptions.redactPhones) {
                        // The phone pattern needs at least nine characters: a digit, seven or more
                        // digits, spaces, brackets, dots or hyphens, then a digit. It runs before
                        // the number rule, so "123456789" becomes [REDACTED_PHONE], while a lone
                        // "1234567" is too short here and is left for the number rule.
                        text = BuilderHelpers.replaceRegex("\\+?\\d[\\d\\s().-]{7,}\\d", text, "[REDACTED_PHONE]");
                    }
                    if (exportOptions.redactNumbers) {
                        // Only whole-word runs of six or more digits match: "12345" stays and
                        // "123456" is replaced. The word boundaries keep digits inside words such
                        // as "ab123456" untouched.
                        text = BuilderHelpers.replaceRegex("\\b\\d{6,}\\b", text, "[REDACTED_NUMBER]");
                    }
                    if (exportOptions.redactDates) {
                        // Dotted day.month.year forms (one or two digits for day and month, two to
                        // four for the year) are replaced first, then hyphenated four-two-two
                        // digit forms.
                        text = BuilderHelpers.replaceRegex("\\b\\d{4}-\\d{2}-\\d{2}\\b",
                                BuilderHelpers.replaceRegex("\\b\\d{1,2}\\.\\d{1,2}\\.\\d{2,4}\\b", text, "[REDACTED_DATE]"),
                                "[REDACTED_DATE]");
                    }
                    // Custom terms run last; each is trimmed, blank terms are skipped, and every
                    // case-insensitive occurrence becomes [REDACTED].
                    if (!customTerms.isEmpty()) {
                        for (String term : (List<String>) customTerms) {
                            String trimmed = StringUtils.trim(term).toString();
                            if (!StringUtils.isBlank(trimmed)) {
                                // Quoting makes regex characters in the term literal, so a term
                                // like "a+b" matches only that exact text.
                                String quoted = Pattern.quote(trimmed);
                                // CASE_INSENSITIVE | UNICODE_CASE
                                Pattern pattern = Pattern.compile(quoted, 66);
                                text = pattern.matcher(text).replaceAll("[REDACTED]");
                            }
                        }
                    }
                    // mkdirs creates the folder under the app cache if it is absent and does
                    // nothing when it already exists.
                    File exportDir = new File(context.getCacheDir(), "exports");
                    exportDir.mkdirs();
                    // The file name is a fixed prefix, the entry id and the current time to the
                    // second, ending in .txt or .pdf depending on the format.
                    String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                    int ordinal = exportFormat.ordinal();
                    File outFile;
                    // Ordinal 0 writes plain text (the else branch below) and 1 renders a PDF; any
                    // other value goes to Errors.noWhenBranchMatched.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            Errors.noWhenBranchMatched();
                            return null;
                        }
                        outFile = new File(exportDir, ConcatUtils.concat("psyclock_", entryId, "_", stamp, ".pdf"));
                        PdfDocument document = new PdfDocument();
                        Paint bodyPaint = new Paint();
                        // Body text is 12pt, titles 16pt bold, headings 13.5pt bold and the footer
                        // 10pt. Wrapping measures each line with its own paint, so title lines
                        // wrap sooner than body lines.
                        bodyPaint.setTextSize(12.0F);
                        Paint titlePaint = new Paint();
                        titlePaint.setTextSize(16.0F);
                        titlePaint.setFakeBoldText(true);
                        Paint headingPaint = new Paint();
                        headingPaint.setTextSize(13.5F);
                        headingPaint.setFakeBoldText(true);
                        Paint footerPaint = new Paint();
                        footerPaint.setTextSize(10.0F);
                        // Splitting on newlines keeps blank separator lines as empty strings, so
                        // they still take vertical space.
                        List textLines = StringUtils.split(text, new String[]{"\n"});
                        // The page number lives in a mutable holder; it is raised at each page
                        // break and printed in each footer.
                        IntRef pageNumber = new IntRef();
                        pageNumber.element = 1;
                        // A4 page in PostScript points
                        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(595, 842, pageNumber.element)
                                .create());
                        // This is the first baseline. Text is drawn at x = 44, and 44 + 507 + 44 =
                        // 595 gives equal side margins around the 507pt wrap width.
                        float y = 56.0F;
                        for (int lineIndex = 0; lineIndex < textLines.size(); lineIndex++) {
                            String line = (String) textLines.get(lineIndex);
                            String trimmedLine = StringUtils.trim(line).toString();
                            String[] headers = new String[5];
                            String titleLabel = context.getString(R.string.export_prefix_title);
                            // A line is a title when its trimmed text starts with the title label.
                            // It is a heading only when its trimmed text equals one of the five
                            // section labels exactly, so a user line equal to a label is styled as
                            // a heading too.
                            boolean isTitle = StringsJvmUtils.startsWith(trimmedLine, titleLabel, false);
                            headers[0] = context.getString(R.string.export_section_missing);
                            headers[1] = context.getString(R.string.export_section_report);
                            headers[2] = context.getString(R.string.export_section_summary);
                            headers[3] = context.getString(R.string.export_section_soap);
                            headers[4] = context.getString(R.string.export_section_dap);
                            boolean isHeading = ArrayUtils.toSet(headers).contains(StringUtils.trim(line).toString());
                            Paint paint;
                            if (isTitle) {
                                paint = titlePaint;
                            } else if (isHeading) {
                                paint = headingPaint;
                            } else {
                                paint = bodyPaint;
                            }
                            List lines;
                            // A blank line still yields one empty drawn line, which keeps the
                            // paragraph gap.
                            if (StringUtils.isBlank(line)) {
                                lines = ListUtils.listOf("");
                            } else {
                                Pattern pattern = Pattern.compile("\\s+");
                                Matcher matcher = pattern.matcher(line);
                                Iterable parts;
                                // With no whitespace, the whole line is a single piece; otherwise
                                // the matcher cuts it at each whitespace run and adds what follows
                                // the last match.
                                if (!matcher.find()) {
                                    parts = ListUtils.listOf(line.toString());
                                } else {
                                    ArrayList pieces = new ArrayList<>(10);
                                    int start = 0;
                                    do {
                                        start = StringHelpers.addUntilMatch(matcher, line, start, pieces);
                                    } while (matcher.find());
                                    StringHelpers.addRemainder(start, line, pieces);
                                    parts = pieces;
                                }
                                ArrayList words = new ArrayList<>();
                                // Blank pieces, such as one produced by leading whitespace, are
                                // dropped before wrapping.
                                for (Object part : parts) {
                                    if (!StringUtils.isBlank((String) part)) {
                                        words.add(part);
                                    }
                                }
                                ArrayList wrapped = new ArrayList<>();
                                lines = wrapped;
                                StringBuilder current = new StringBuilder();
                                int size = words.size();
                                int wordIndex = 0;
                                // wrap words to the 507pt text width
                                while (wordIndex < size) {
                                    Object next = words.get(wordIndex);
                                    wordIndex++;
                                    String word = (String) next;
                                    String candidate;
                                    if (current.length() == 0) {
                                        candidate = word;
                                    } else {
                                        candidate = StringHelpers.concat(current.toString(), " ", word);
                                    }
                                    // Greedy fill: a word joins the current line if the joined
                                    // text still measures at most 507; otherwise the line is
                                    // flushed and the word starts the next one.
                                    if (paint.measureText(candidate) <= 507.0F) {
                                        if (current.length() > 0) {
                                            current.append(' ');
                                        }
                                        current.append(word);
                                    } else {
                                        if (current.length() > 0) {
                                            wrapped.add(current.toString());
                                            current = new StringBuilder();
                                        }
                                        // A word that fits alone starts the new line; a wider word
                                        // is cut into chunks below.
                                        if (paint.measureText(word) <= 507.0F) {
                                            current.append(word);
                                        } else {
                                            // split an overlong word into pieces that fit
                                            ArrayList chunks = new ArrayList<>();
                                            int end;
                                            // probe grows while begin..probe still fits, so after
                                            // the loop it is one past the last fitting end, and
                                            // the decrement gives that end. If not even one
                                            // character fits, end stays begin + 1, so every chunk
                                            // has at least one character and the loop always
                                            // advances. Chunks go straight into wrapped, so the
                                            // next word starts a fresh line.
                                            for (int begin = 0; begin < word.length(); begin = end) {
                                                end = begin + 1;
                                                int probe;
                                                for (probe = end; probe <= word.length()
                                                        && paint.measureText(word.substring(begin, probe)) <= 507.0F; probe++) {}
                                                if (--probe >= end) {
                                                    end = probe;
                                                }
                                                chunks.add(word.substring(begin, end));
                                            }
                                            wrapped.addAll(chunks);
                                        }
                                    }
                                }
                                // Flushes the last partial line.
                                if (current.length() > 0) {
                                    wrapped.add(current.toString());
                                }
                            }
                            for (String drawn : (List<String>) lines) {
                                // The break check runs before each draw, and a line is placed
                                // while its baseline is at most 792. With 16pt steps from 56, a
                                // page holds 47 wrapped body lines, or 39 one-line body paragraphs
                                // once the 3pt gap is added.
                                if (y > 792.0F) {
                                    // The outgoing page gets its footer at y = 820, below the 792
                                    // limit, before it is finished and a new page with the next
                                    // number starts at y = 56.
                                    String footer = context.getString(R.string.export_footer,
                                            Integer.valueOf(pageNumber.element));
                                    page.getCanvas().drawText(footer, 44.0F, 820.0F, footerPaint);
                                    document.finishPage(page);
                                    pageNumber.element++;
                                    page = document.startPage(new PdfDocument.PageInfo.Builder(595, 842, pageNumber.element)
                                            .create());
                                    y = 56.0F;
                                }
                                page.getCanvas().drawText(drawn, 44.0F, y, paint);
                                // Title lines advance 22pt per drawn line; all other lines advance
                                // 16pt.
                                y += isTitle ? 22.0F : 16.0F;
                            }
                            // An extra gap follows each source line: 6pt after a heading and 3pt
                            // otherwise.
                            y += isHeading ? 6.0F : 3.0F;
                        }
                        // The last page is always still open here, so it gets its footer and is
                        // finished before writing.
                        String footer = context.getString(R.string.export_footer, Integer.valueOf(pageNumber.element));
                        page.getCanvas().drawText(footer, 44.0F, 820.0F, footerPaint);
                        document.finishPage(page);
                        // If writing fails, closeFinally closes the stream with the error attached,
                        // the document is released and the error propagates; on success the stream
                        // is closed directly and the document released.
                        FileOutputStream stream = new FileOutputStream(outFile);
                        try {
                            document.writeTo(stream);
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                Utils.closeFinally(stream, error);
                                document.close();
                            }
                        }
                        stream.close();
                        document.close();
                    } else {
                        outFile = new File(exportDir, ConcatUtils.concat("psyclock_", entryId, "_", stamp, ".txt"));
                        // The text file is written in CharsetDefaults.DEFAULT and closed by the same
                        // failure handling as the PDF branch.
                        Charset charset = CharsetDefaults.DEFAULT;
                        FileOutputStream stream = new FileOutputStream(outFile);
                        try {
                            IoUtils.writeText(stream, text, charset);
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                Utils.closeFinally(stream, error);
                            }
                        }
                        stream.close();
                    }
                    // The authority must match a FileProvider declared for this package whose
                    // paths cover the cache exports folder; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", outFile);
                    return uri;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * The generic cast is erased, so the original throwable is thrown as it is, without wrapping.
     * This lets checked exceptions such as an IOException from the file writes escape a method
     * that declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
