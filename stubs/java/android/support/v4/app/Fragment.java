// Stand-in for the support library's Fragment, a type arouter-compiler 1.5.2 looks up while it
// sorts the @Route classes by kind (the app is on AndroidX; the support library's resources clash with it).
package android.support.v4.app;

public class Fragment {
}
