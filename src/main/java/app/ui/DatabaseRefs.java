/*
 * Builds one Repo from a file path taken from a JVM system property. Eight top-level database
 * paths are each wrapped in a DbReference that shares that repo.
 */
package app.ui;

import java.io.File;

import database.DbReference;
import dbcore.Path;
import dbcore.Repo;

/** The app's database references; each instance loads the tree from the file named by database.file. */
public final class DatabaseRefs {
    public final DbReference appClicksRef, headingsRef, contentsRef, socialSourcesRef,
            crossMarketingRef, answersRef, scriptRef, feedbackRef;

    public DatabaseRefs() {
        // If database.file is unset, getProperty returns null and new File(null) throws
        // NullPointerException, so the property must be set before construction.
        Repo repo = new Repo(new File(System.getProperty("database.file")));
        // appClicksRef reads the version path, not a path named after clicks.
        appClicksRef = new DbReference(repo, new Path("version"));
        headingsRef = new DbReference(repo, new Path("headings"));
        contentsRef = new DbReference(repo, new Path("contents"));
        socialSourcesRef = new DbReference(repo, new Path("socialSources"));
        crossMarketingRef = new DbReference(repo, new Path("crossMarketing"));
        answersRef = new DbReference(repo, new Path("answers"));
        scriptRef = new DbReference(repo, new Path("script"));
        feedbackRef = new DbReference(repo, new Path("feedback"));
    }
}
