package com.quavizo.app.core.data.model.transfer;

/** The row of the user's transfer applications count, which opens the points records. */
public class TransferCountVo {

    private final int transferCount;

    public TransferCountVo(int transferCount) {
        this.transferCount = transferCount;
    }

    public int getTransferCount() {
        return transferCount;
    }
}
