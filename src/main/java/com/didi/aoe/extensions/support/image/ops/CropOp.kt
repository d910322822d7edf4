/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.didi.aoe.extensions.support.image.ops

class CropOp
