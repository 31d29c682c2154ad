package print.factory

/**
 * The print injection module. The factories of this package receive the one module instance and
 * hand back what their providers yield.
 */
class SelveTroModule
