// Stand-in for the yyviewsdk signature key names: the key that YYSDK.isRightSign is asked about.
package com.brabevel.yyviewsdklibrary;

public enum SignEnum {
    alijia2021
}
