/* Part of the stand-in for the app's backend server: runs it on its own for manual use. */
package standin;

/** Starts the stand-in server at the address of the {@code spayh.url} property and keeps it running. */
public class Main {

    public static void main(String[] args) throws InterruptedException {
        StandInServer.start();
        Thread.currentThread().join();
    }
}
