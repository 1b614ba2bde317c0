package cn.elromex.common;

/**
 * 时间长度 工具类
 */
public class TimeLength {

    /**
     * 0 means unmarked, so mark(0) is indistinguishable from no mark.
     */
    private long markTime = 0;

    public void mark(long mark) {
        this.markTime = mark;
    }

    /**
     * 标记当前时间
     */
    public void mark() {
        this.markTime = System.currentTimeMillis();
    }

    /**
     * 获取当前时间和时间标注的间隔 在 mark() 执行之前 间隔长度为 0
     *
     * @return 时间间隔
     */
    public long getTimeLen() {

        long timeLen = 0;

        if (this.markTime != 0) {

            long now = System.currentTimeMillis();

            // Uses wall-clock time, so changing the system clock can make this negative.
            timeLen = now - this.markTime;
        }

        return timeLen;
    }

    /**
     * 获取当前时间和时间标注的间隔    在 mark() 执行之前 间隔长度为 0
     *
     * @return 时间间隔
     */
    public long getTimeLenAndMark() {

        // Reading and re-marking use two separate clock reads, so a few ms between them are
        // counted in neither interval.
        long timeLen = this.getTimeLen();

        this.mark();

        return timeLen;
    }

    /**
     * 重置标记全局
     */
    public void reset() {
        this.markTime = 0;
    }
}
