// Stand-in for the online-payment service (a billing service; no merchant account here): always answers unpaid, unless a test sets it to paid.
package com.onlinepay;

import java.util.concurrent.atomic.AtomicLong;

public class PayService {
    private static final AtomicLong tradeCount = new AtomicLong();
    // only tests set this to paid
    private static volatile boolean paid = false;

    /** For tests only: whether the service answers paid. */
    public static void setPaid(boolean paid) {
        PayService.paid = paid;
    }

    /** Asks the service to charge the amount for the subject. */
    public static Result pay(String subject, double amount) {
        if (!paid || amount <= 0) {
            return new Result(false, null);
        }
        return new Result(true, "T" + System.currentTimeMillis() + tradeCount.incrementAndGet());
    }

    /** The service's answer: paid or not, and the trade number of a payment. */
    public static class Result {
        private final boolean paid;
        private final String tradeNo;

        Result(boolean paid, String tradeNo) {
            this.paid = paid;
            this.tradeNo = tradeNo;
        }

        public boolean isPaid() {
            return paid;
        }

        public String getTradeNo() {
            return tradeNo;
        }
    }
}
