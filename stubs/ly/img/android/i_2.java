// Stand-in (stubs/): the editor SDK's licence types. The SDK's licence core (licence file, verifier, licence
// source) is not in the tree and cannot be had; see the README.
package ly.img.android;

/** The two editor products a licence can be issued for. */
public enum i_2 {
    LANNOVO,
    VESDK
}
