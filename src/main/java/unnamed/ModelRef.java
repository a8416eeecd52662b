/*
 * Identifies a downloadable model file by repository id, file name, SHA-256 string and source URL,
 * and works out downloadUrl once in the constructor. A non-blank trimmed source URL is used as
 * given; otherwise the URL is built from a fixed host prefix, the repo id, a fixed main-revision
 * path segment and the file name. equals, hashCode and toString cover the four constructor fields
 * and leave out downloadUrl.
 */
package unnamed;

public final class ModelRef {
    public final String repoId;
    public final String fileName;
    public final String sha256;
    public final String sourceUrl;
    public final String downloadUrl;

    public ModelRef(String repoId, String fileName, String sha256, String sourceUrl) {
        this.repoId = repoId;
        this.fileName = fileName;
        this.sha256 = sha256;
        this.sourceUrl = sourceUrl;
        // Trimming makes a source URL of only whitespace count as absent.
        String normalizedSource = StringUtils.trim(sourceUrl).toString();
        String downloadUrl;

        if (normalizedSource != null) {
            if (StringUtils.isBlank(normalizedSource)) {
                normalizedSource = null;
            }

            if (normalizedSource == null) {
                // For example, repo "org/model" and file "m.gguf" give the prefix followed by
                // "org/model/resolve/main/m.gguf".
                downloadUrl = concat("https://huggingface.co/", repoId, "/resolve/main/", fileName);
            } else {
                downloadUrl = normalizedSource;
            }
        } else {
            downloadUrl = concat("https://huggingface.co/", repoId, "/resolve/main/", fileName);
        }

        this.downloadUrl = downloadUrl;
    }

    private String concat(String prefix, String repoId, String revision, String fileName) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(repoId);
        sb.append(revision);
        sb.append(fileName);
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ModelRef)) {
            return false;
        } else {
            ModelRef that = (ModelRef) other;
            // Fields are compared with String.equals, so all four must be non-null here or a
            // NullPointerException follows.
            if (!this.repoId.equals(that.repoId)) {
                return false;
            } else if (!this.fileName.equals(that.fileName)) {
                return false;
            } else if (!this.sha256.equals(that.sha256)) {
                return false;
            } else {
                return this.sourceUrl.equals(that.sourceUrl);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.repoId.hashCode();
        // 3343801 is the hash code of the fixed revision "main".
        result = result * 31 + 3343801;
        result = TextBuilder.addHash(result * 31, 31, this.fileName);
        result = TextBuilder.addHash(result, 31, this.sha256);
        // The source URL hash is added last without a further multiply by 31.
        return this.sourceUrl.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ModelRef(id=");
        sb.append(this.repoId);
        sb.append(", revision=");
        // The revision printed is always "main", the same segment the built URL uses.
        sb.append("main");
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", sha256=");
        sb.append(this.sha256);
        sb.append(", sourceUrl=");
        sb.append(this.sourceUrl);
        sb.append(")");
        return sb.toString();
    }
}
