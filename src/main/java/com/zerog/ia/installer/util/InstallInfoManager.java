package com.zerog.ia.installer.util;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The install log: what the install put down, for the uninstaller (unnamed.Installation).
 * Records are kept in install order and written by flush() to the stream setupInstallLog gives.
 * Each record, through a DataOutputStream:
 *   byte kind (1 entry, 2 custom code), UTF class name (the piece's class; for custom code the
 *   CustomCodeAction class), UTF text, boolean uninstall (the uninstaller takes it as an item),
 *   boolean remove (the uninstaller deletes it; false keeps it in place), int n + n bytes of data.
 * An entry's text is "<code> <path>": 0 a file, 1 a folder (removed once empty), 2 a folder
 * removed with all it holds. The first record is the Installer's "<locale> <product name>".
 * A custom code record's data are the bytes the action wrote to its newCustomCodeRecord output.
 */
public class InstallInfoManager {
    public Installer installer;
    public DataOutputStream out;
    public Vector records = new Vector();
    public int written;

    public InstallInfoManager(final Installer installer) {
        this.installer = installer;
    }

    public void setOutputStream(final BufferedOutputStream out) {
        this.out = new DataOutputStream(out);
    }

    public void addEntry(final InstallPiece piece, final String text, final boolean uninstall) {
        this.addUninstallEntry(piece.getClass(), text, uninstall, true);
    }

    public synchronized void addUninstallEntry(final Class owner, final String text, final boolean uninstall, final boolean remove) {
        this.records.addElement(new Record(Record.ENTRY, owner.getName(), text, uninstall, remove, null));
    }

    /**
     * A log record for a custom code action: what is written to the returned output becomes the
     * record's data (up to flush()), which its uninstall reads back through the UninstallerProxy.
     */
    public synchronized DataOutput newCustomCodeRecord(final String className) {
        final Record record = new Record(Record.CUSTOM_CODE, className, "", true, true, new ByteArrayOutputStream());
        this.records.addElement(record);
        return new DataOutputStream(record.data);
    }

    /**
     * Writes the records not written yet; without a stream they are kept.
     */
    public synchronized void flush() {
        if (this.out == null) {
            return;
        }
        try {
            for (; this.written < this.records.size(); ++this.written) {
                ((Record)this.records.elementAt(this.written)).write(this.out);
            }
            this.out.flush();
        } catch (IOException ex) {
            System.err.println("InstallInfoManager: couldn't write the install log: " + ex);
        }
    }

    /**
     * One record of the log.
     */
    public static class Record {
        public static final int ENTRY = 1;
        public static final int CUSTOM_CODE = 2;
        public int kind;
        public String className;
        public String text;
        public boolean uninstall;
        public boolean remove;
        public ByteArrayOutputStream data;

        public Record(final int kind, final String className, final String text, final boolean uninstall, final boolean remove, final ByteArrayOutputStream data) {
            this.kind = kind;
            this.className = className;
            this.text = text;
            this.uninstall = uninstall;
            this.remove = remove;
            this.data = (data != null) ? data : new ByteArrayOutputStream();
        }

        public byte[] getData() {
            return this.data.toByteArray();
        }

        public void write(final DataOutputStream out) throws IOException {
            out.writeByte(this.kind);
            out.writeUTF(this.className);
            out.writeUTF(this.text);
            out.writeBoolean(this.uninstall);
            out.writeBoolean(this.remove);
            final byte[] bytes = this.getData();
            out.writeInt(bytes.length);
            out.write(bytes);
        }

        /**
         * The next record, or null at the end of the log.
         */
        public static Record read(final DataInputStream in) throws IOException {
            final int kind = in.read();
            if (kind < 0) {
                return null;
            }
            final Record record = new Record(kind, in.readUTF(), in.readUTF(), in.readBoolean(), in.readBoolean(), null);
            final byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            record.data.write(bytes, 0, bytes.length);
            return record;
        }
    }
}
