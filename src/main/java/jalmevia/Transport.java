/*
 * Declares an asynchronous send contract with two overloads, each handing its result to a
 * Callback, plus plain public-field holders for requests and replies. The DEFAULT implementation
 * answers at once on the caller's thread, without reading either argument: an Entry yields the
 * shared Options.DEFAULT and a Label yields Tag2.INSTANCE.
 */
package jalmevia;

public interface Transport {

    void send(Entry entry, Callback<Options> callback);

    void send(Label label,Callback<Tag2> callback);
    class Entry {
        public String key;
        public int priority;
        public int weight;
    }
    class Label {
      public  String text;
    }

    class Tag2 {
        public  String text;
        public static final Tag2 INSTANCE = new Tag2();

    }

    class Options {
        public String host;
        public String path;
        public String method;
        public int connectTimeout;
        public int readTimeout;
        public int retryCount;
        public float backoff;
        /**
         * Fields keep Java defaults, so host, path and method are null and the numbers are zero.
         */
        public static final Options DEFAULT = new Options();
    }

    interface Callback<T> {
        void onResult(T value);
    }

     Transport DEFAULT = new Transport() {
         @Override
         public void send(Entry entry, Callback<Options> callback) {
             callback.onResult(Options.DEFAULT);
         }

         @Override
         public void send(Label label, Callback<Tag2> callback) {
             callback.onResult(Tag2.INSTANCE);
         }
     };
}
