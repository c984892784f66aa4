// Stand-in for the outside shop SDK type com.taobao.api.domain.SellerCat: only named as a field type.
package com.taobao.api.domain;

public class SellerCat {
}
