function imgShow(img)
  % imgShow(img) shows the image img, a file name or an image array, in a figure.
  imshow(img);
end
