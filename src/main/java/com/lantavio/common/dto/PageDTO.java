/*
 * One page of rows plus count fields; ITSOPUserDAO puts the full match count in totalSize.
 */
package com.lantavio.common.dto;

import java.util.List;

import lombok.*;

@Getter
@Setter
public class PageDTO {

	private List<?> data;
	private Integer totalSize;
	private int total;
}
