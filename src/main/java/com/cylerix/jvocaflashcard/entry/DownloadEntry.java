package com.cylerix.jvocaflashcard.entry;

/**
 * One word of a topic and whether its sound and picture files are already on disk.
 */
public class DownloadEntry {
    /**
     * Filled by the DatabaseRequestAsyncTask download-list request; TopicDetailActivity downloads
     * when any entry lacks either file.
     */
    public int vocaId;
    public boolean isSound;
    public boolean isImage;

    public DownloadEntry(int vocaId, boolean isSound, boolean isImage) {
        this.vocaId = vocaId;
        this.isSound = isSound;
        this.isImage = isImage;
    }
}
