// Stand-in for Yandex Metrica's Revenue: a purchase as reported to analytics, with its receipt.
package com.yandex.metrica;

import java.util.Currency;

public class Revenue {
    public final long priceMicros;
    public final Currency currency;
    public final String productID;
    public final Integer quantity;
    public final Receipt receipt;
    public final String payload;

    private Revenue(Builder builder) {
        priceMicros = builder.priceMicros;
        currency = builder.currency;
        productID = builder.productID;
        quantity = builder.quantity;
        receipt = builder.receipt;
        payload = builder.payload;
    }

    public static Builder newBuilderWithMicros(long priceMicros, Currency currency) {
        return new Builder(priceMicros, currency);
    }

    public static class Builder {
        private final long priceMicros;
        private final Currency currency;
        private String productID;
        private Integer quantity;
        private Receipt receipt;
        private String payload;

        private Builder(long priceMicros, Currency currency) {
            this.priceMicros = priceMicros;
            this.currency = currency;
        }

        public Builder withProductID(String productID) {
            this.productID = productID;
            return this;
        }

        public Builder withQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder withReceipt(Receipt receipt) {
            this.receipt = receipt;
            return this;
        }

        public Builder withPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public Revenue build() {
            return new Revenue(this);
        }
    }

    public static class Receipt {
        public final String data;
        public final String signature;

        private Receipt(String data, String signature) {
            this.data = data;
            this.signature = signature;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String data;
            private String signature;

            private Builder() {
            }

            public Builder withData(String data) {
                this.data = data;
                return this;
            }

            public Builder withSignature(String signature) {
                this.signature = signature;
                return this;
            }

            public Receipt build() {
                return new Receipt(data, signature);
            }
        }
    }
}
