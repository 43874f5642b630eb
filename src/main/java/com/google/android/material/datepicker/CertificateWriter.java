/*
 * Scores the quiz by comparing each given answer with the answer key. It then writes a short PDF
 * with the com.lowagie classes into Downloads as certificate.pdf, replacing any earlier file of
 * that name.
 */
package com.google.android.material.datepicker;

import android.os.Environment;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.zenrarix.hibernate.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Objects;

/** Writes the certificate PDF to the shared Downloads folder: the name and the answers matching the key, out of the questions. */
public final class CertificateWriter {
    public final MainActivity activity;

    public CertificateWriter(MainActivity activity) {
        this.activity = activity;
    }

    public void write() {
        int score = 0;
        for (Object o : activity.givenAnswers.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            // A null given answer never scores, even when the key also holds null: given {q1:"A",
            // q2:null} and key {q1:"A", q2:null}, the score is 1.
            if (e.getValue() != null && Objects.equals(e.getValue(), activity.answerKey.get(e.getKey()))) score++;
        }
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The result of mkdirs is not checked; if the folder is missing, opening the stream throws
        // and the IOException is rethrown unchecked.
        downloads.mkdirs();
        Document doc = new Document();
        try (FileOutputStream out = new FileOutputStream(new File(downloads, "certificate.pdf"))) {
            PdfWriter.getInstance(doc, out);
            doc.open();
            doc.add(new Paragraph("Certificate of Completion"));
            doc.add(new Paragraph("This certifies that " + activity.nameText));
            // The denominator is the question count, not the answered count, so unanswered
            // questions lower the result: 3 right of 5 answered with 10 questions prints 3 / 10.
            doc.add(new Paragraph("completed the quiz with a score of " + score + " / " + activity.questionMap.size()));
            // The document is closed inside the try so the PDF trailer is written before
            // try-with-resources closes the stream.
            doc.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
